/*
 * Side menu panel. init turns each TabPanel into a toggle button in a column on the west, with
 * separators between buttons, and puts a CardLayout data panel in the center to show the panel of
 * the pressed button. A panel is initialized and added as a card only on the first click of its
 * button, with the button's HTML text as the card name. Leaving a dirty panel asks it to save, and
 * if it stays dirty, the old button and card are kept. The shown card name is tracked and mapped
 * to a position, which MainMenuPanel reads together with lastSelectedTabPanel.
 */
package com.telvizo.genepanel.ui.view;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.cgh.ui.components.GPRIcon;
import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;

import de.centigrade.agilentlaf.support.AgilentLafControl;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class SubMenuPanel extends GPRPanel {
    private static final long serialVersionUID = 1L;
    private int tabOrientation;
    private List<TabPanel> panelComponents;

    /**
     * Keys are the HTML text from breakString, which is also the toggle text. Panels with empty
     * names are left out; the click handler takes the panel of its own button.
     */
    private HashMap<String, TabPanel> mapOfPanelComponents = new HashMap<String, TabPanel>();
    /**
     * Holds the buttons on even grid rows and the separators on the odd rows between them.
     */
    GPRPanel innerSubMenuPanel = new GPRPanel(new GridBagLayout());
    private GPRPanel dataPanel = new GPRPanel(new CardLayout());
    private GPRPanel subMenuPanel = new GPRPanel(new GridBagLayout());
    /**
     * Package-private so MainMenuPanel can focus and refresh it. It is null until the first button
     * click.
     */
    TabPanel lastSelectedTabPanel;
    /**
     * The button restored when a dirty panel cannot be left.
     */
    JToggleButton lastSelectedButton;
    /**
     * Position of each panel in list order, counting only panels with a non-empty name. For
     * example, names A, empty, B give A→0 and B→1. Keys are breakString text.
     */
    private HashMap<String, Integer> indexOfPanelComponent = new HashMap<String, Integer>();
    private String currentSelectedTab;

    public int getTabOrientation() {
        return tabOrientation;
    }

    /**
     * Negative values fall back to LEFT. The value is read back only through getTabOrientation.
     */
    public void setTabOrientation(int tabOrientation) {
        if (tabOrientation < 0) {
            tabOrientation = JTabbedPane.LEFT;
        }
        this.tabOrientation = tabOrientation;
    }

    /**
     * @param panelComponents
     *            the panelComponents to set
     */
    public void setPanelComponents(List<TabPanel> panelComponents) {
        this.panelComponents = panelComponents;
    }

    public List<TabPanel> getPanelComponents() {
        return panelComponents;
    }

    /**
     * defaultSelectedTab is a button index given as text.
     */
    public void init(String defaultSelectedTab) {
        int index = 0;
        setLayout(new BorderLayout());
        for (TabPanel panel : panelComponents) {
            // The key is the same breakString text used as the button label, so the card name from
            // a click matches these entries.
            if ((panel.getTabName() != null) && (panel.getTabName().length() > 0)) {
                getMapOfPanelComponents().put(breakString(panel.getTabName()), panel);
                indexOfPanelComponent.put(breakString(panel.getTabName()), index);
                index++;
            }
        }
        JComponent[] components = makeGroupsIfRequired(panelComponents);

        index = 0;
        ButtonGroup buttonGroup = new ButtonGroup();
        // Each button takes two grid rows: the button on row 2i and a separator on row 2i+1, with
        // none after the last button. Three buttons use rows 0 to 4.
        for (int i = 0; i < components.length; i++) {
            JToggleButton toggle = (JToggleButton) components[i];
            toggle.setFocusable(false);
            toggle.setMargin(new Insets(0, -10, 0, 0));
            // The ButtonGroup keeps at most one toggle selected at a time.
            buttonGroup.add(toggle);
            innerSubMenuPanel.add(components[i],
                            new GridBagConstraints(0, index, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));
            if (i + 1 != components.length) {
                JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
                innerSubMenuPanel.add(separator,
                                new GridBagConstraints(0, index + 1, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 3, 0, 3), 0, 0));
            }
            index = index + 2;
        }
        innerSubMenuPanel.setOpaque(false);
        subMenuPanel.setMinimumSize(new Dimension(110, 900));
        subMenuPanel.setPreferredSize(new Dimension(110, 900));
        AgilentLafControl.get().setStyle(subMenuPanel, ":agilentlaf:Sidebar");
        subMenuPanel.setOpaque(true);
        subMenuPanel.add(innerSubMenuPanel,
                        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(subMenuPanel, BorderLayout.WEST);
        add(getDataPanel(), BorderLayout.CENTER);
        // doClick runs the action listener, so the chosen panel is initialized, refreshed and
        // shown. A non-numeric or out-of-range default, such as "5" with three buttons, throws
        // into the catch, which clicks button 0.
        if (defaultSelectedTab != null) {
            try {
                Integer defaultTab = Integer.valueOf(defaultSelectedTab);
                if (components[defaultTab] != null) {
                    ((JToggleButton) components[defaultTab]).doClick();
                    ((JToggleButton) components[defaultTab]).setSelected(true);
                    ((JToggleButton) components[defaultTab]).requestFocusInWindow();
                } else if (components[0] != null) {
                    ((JToggleButton) components[0]).doClick();
                    ((JToggleButton) components[0]).setSelected(true);
                    ((JToggleButton) components[0]).requestFocusInWindow();
                }
            } catch (Exception e) {
                // An empty panel list also comes here, and then no button is clicked.
                if (components.length > 0 && components[0] != null) {
                    ((JToggleButton) components[0]).doClick();
                    ((JToggleButton) components[0]).setSelected(true);
                    ((JToggleButton) components[0]).requestFocusInWindow();
                }
            }
        } else if (components.length > 0 && components[0] != null) {
            ((JToggleButton) components[0]).doClick();
            ((JToggleButton) components[0]).setSelected(true);
            ((JToggleButton) components[0]).requestFocusInWindow();
        }
    }

    /**
     * Builds one 100x100 toggle per non-null panel, in list order. Null panels are skipped, so
     * their slots remain null at the end of the array.
     */
    private JComponent[] makeGroupsIfRequired(List<TabPanel> panels) {
        JComponent components[] = new JComponent[panels.size()];
        int index = 0;
        JToggleButton toggle = null;
        ImageIcon icon = null;
        for (TabPanel panel : panels) {
            if (panel != null) {
                icon = new ImageIcon(GPRIcon.class.getResource(panel.getIcon()));
                toggle = new JToggleButton(breakString(panel.getTabName()), icon);
                String tip = panel.getToolTipText();
                if (tip != null && !tip.isEmpty()) {
                    toggle.setToolTipText(tip);
                }

                toggle.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        String name = ((JToggleButton) e.getSource()).getText();
                        TabPanel tabPanel = panel;
                        // Switching from a dirty panel to a different one prompts a save first.
                        if (lastSelectedTabPanel != null && lastSelectedTabPanel.isDirty() && tabPanel != lastSelectedTabPanel) {
                            lastSelectedTabPanel.callSaveOnDirty();

                            // While still dirty, this button is deselected and the previous one is
                            // clicked again. That click targets the same dirty panel, so it skips
                            // the save prompt and only re-shows the old card.
                            if (lastSelectedTabPanel.isDirty()) {
                                ((JToggleButton) e.getSource()).setSelected(false);
                                lastSelectedButton.setSelected(true);
                                lastSelectedButton.doClick();
                                innerSubMenuPanel.updateUI();
                                innerSubMenuPanel.requestFocusInWindow();
                                return;
                            }
                        }

                        // On the first click the panel is initialized, added as a card named by
                        // the button text, and then marked as initialized.
                        if (!tabPanel.isTabInitilized()) {
                            tabPanel.init();
                            getDataPanel().add(tabPanel, name);
                            tabPanel.setTabInitilized(true);
                        }
                        // The previous panel can be dirty here only when that same panel is being
                        // re-shown, and in that case it is not refreshed.
                        if (lastSelectedTabPanel == null || !lastSelectedTabPanel.isDirty()) {
                            tabPanel.refresh();
                        }
                        lastSelectedTabPanel = tabPanel;
                        lastSelectedButton = (JToggleButton) e.getSource();
                        // getSelectedTab maps this name to an index for MainMenuPanel.
                        setCurrentSelectedTab(name);
                        ((CardLayout) getDataPanel().getLayout()).show(getDataPanel(), name);
                        getDataPanel().revalidate();
                        lastSelectedTabPanel.requestFocusInWindow();
                    }
                });
                AgilentLafControl.get().setStyle(toggle, ":agilentlaf:Sidebar");
                toggle.setPreferredSize(new Dimension(100, 100));
                toggle.setMinimumSize(new Dimension(100, 100));
                components[index] = toggle;
                index++;
            }
        }
        return components;

    }

    /**
     * Wraps the text in centered, bold, 14-point HTML, turning only the first space into a line
     * break. For example, "Run Sample Data" shows "Run" above "Sample Data". Null returns null.
     */
    public static String breakString(String text) {
        if (text != null) {
            text = "<HTML><center><b style=\"font-size:14;\">" + text.replaceFirst(" ", "<Br/>") + "</b></center></HTML>";
        } else {
            return null;
        }
        return text;
    }

    public GPRPanel getDataPanel() {
        return dataPanel;
    }

    public HashMap<String, TabPanel> getMapOfPanelComponents() {
        return mapOfPanelComponents;
    }

    /**
     * Returns null before any click, or when the shown panel has no index entry.
     */
    public Integer getSelectedTab() {
        return indexOfPanelComponent.get(getCurrentSelectedTab());
    }

    public String getCurrentSelectedTab() {
        return currentSelectedTab;
    }

    public void setCurrentSelectedTab(String currentSelectedTab) {
        this.currentSelectedTab = currentSelectedTab;
    }
}
