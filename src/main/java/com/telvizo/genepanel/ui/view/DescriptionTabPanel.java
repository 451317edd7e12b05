package com.telvizo.genepanel.ui.view;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.cgh.ui.util.SureCallViewUtils;

import java.awt.BorderLayout;

/**
 * Tab or sub menu page configured in the Spring configuration: it shows its SubMenuPanel when it
 * has one, else a description box of its name and description.
 */
public class DescriptionTabPanel extends TabPanel {

    private static final long serialVersionUID = 1L;

    public DescriptionTabPanel(String icon, String tabName, String toolTip, String description) {
        super(icon, tabName, toolTip, description);
    }

    public DescriptionTabPanel(String icon, String tabName, String toolTip, SubMenuPanel subMenuPanel) {
        super(icon, tabName, toolTip, subMenuPanel);
    }

    @Override
    public void init() {
        setLayout(new BorderLayout());
        // A page with a SubMenuPanel shows no description box.
        if (subMenuPanel != null) {
            add(subMenuPanel, BorderLayout.CENTER);
        } else {
            // The space puts a gap before the tab name.
            add(SureCallViewUtils.createDescriptionBoxes(" " + getTabName(), description), BorderLayout.NORTH);
        }
    }

    /**
     * The description does not change, so there is nothing to reload.
     */
    @Override
    public void refresh() {
    }

    /**
     * The page holds nothing to save.
     */
    @Override
    public void callSaveOnDirty() {
    }
}
