/*
 * Builds a two-pane tab: a title box, a left-aligned toolbar, and a horizontal split pane holding
 * a left component that picks an entity and a right component that shows it. Both components must
 * be set through the setters before init lays them out. refresh initializes each side once,
 * refreshes the left, copies its selected entity into the right and then refreshes the right.
 * refresh(Context) forwards the context to the right side first, then the left.
 */
package com.telvizo.genepanel.ui.dividerPane;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;
import com.telvizo.cgh.ui.util.SureCallViewUtils;
import com.telvizo.genepanel.utility.Messages;
import com.jidesoft.swing.StyledLabel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.apache.commons.chain.Context;

public class DividerViewPanel extends TabPanel {

	private static final long serialVersionUID = 6544116998329336514L;
	GPRPanel titlePane = new GPRPanel();
	StyledLabel headerLbl = new StyledLabel();
	protected AbstractLeftComponent leftComponent;
	protected AbstractRightComponent rightComponent;
	GPRPanel toolbarPanel = null;
	GPRPanel splitPanel = new GPRPanel(new GridLayout(1, 2));
	/**
	 * Button labels, matched index for index with strActionCmd, 14 entries each; for example index
	 * 5, "Refresh", pairs with command "Refresh", and index 9, "Update Design Annotations", pairs
	 * with "Update_Annotations".
	 */
	protected static String[] strAction = new String[] { "View",
			Messages.getMessage("ADD_NEW"),
			Messages.getMessage("DELETE"),
			Messages.getMessage("SAVE"),
			Messages.getMessage("SAVE_AS"), "Refresh",
			Messages.getMessage("CANCEL"),
			Messages.getMessage("DOWNLOAD_NEW"),
			Messages.getMessage("ORDER"), "Update Design Annotations",
			Messages.getMessage("IMPORT"),
			Messages.getMessage("EXPORT"),
			Messages.getMessage("PREVIEW"),
			Messages.getMessage(151989)};
	/**
	 * Action command strings; when adding an action, keep this array the same length and order as
	 * strAction.
	 */
	protected static String[] strActionCmd = new String[] { "View_Selected",
			"Add_New", "Delete_Selected", "Save_Selected", "Save_As",
			"Refresh", "Cancel", "Download_New", "Order",
			"Update_Annotations", "Import", "Export", "PREVIEW", "ABORT_REF_IMPORT"};

	public DividerViewPanel(String icon, String tabName, String toolTip) {
		super(icon, tabName, toolTip);
	}

	public DividerViewPanel(String icon, String tabName, String toolTip,
			String description) {
		super(icon, tabName, toolTip, description);
	}

	@Override
	public void init() {
		JScrollPane scrPnl = new JScrollPane(leftComponent);
		JScrollPane scrollMainView = new JScrollPane(rightComponent);
		scrPnl.setPreferredSize(new Dimension(300, 850));
		scrollMainView.setPreferredSize(new Dimension(300, 850));
		JSplitPane splPnl = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splPnl.setLeftComponent(leftComponent);
		splPnl.setRightComponent(rightComponent);
		// The left component starts 205 pixels wide, and the 2-pixel divider keeps the split line
		// thin.
		splPnl.setDividerLocation(205);
		splPnl.setDividerSize(2);
		// Clearing titlePane first means a repeated init rebuilds the description box instead of
		// adding a second one.
		titlePane.removeAll();
		titlePane.setLayout(new GridBagLayout());
		titlePane.add(getDescriptionPanel(), new GridBagConstraints(0, 0, 1, 1,
				1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 2, 0), 0, 0));
		titlePane.setMaximumSize(new Dimension(1000, 50));
		// Three rows in one column: the title (row 0) and toolbar (row 1) have weighty 0 and
		// stretch only horizontally, while the split pane (row 2) has weight 1.0 on both axes and
		// takes all extra space.
		setLayout(new GridBagLayout());
		add(titlePane, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 7, 0, 8), 0, 0));
		add(getHeader(), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 3, 0, 7), 0, 0));
		add(splPnl, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 7, 0, 7), 0, 0));
		setLocation(0, 0);
	}

	@Override
	public void refresh() {
		// Each side is initialized only on its first refresh, guarded by its own flag;
		// leftComponent and rightComponent must already be set, or these calls throw
		// NullPointerException.
		if (!leftComponent.isTabInitilized()) {
			leftComponent.init();
			leftComponent.setTabInitilized(true);
		}
		leftComponent.refresh();
		// The left side is refreshed before the hand-off, so the entity passed to the right
		// reflects its current selection; it may be null.
		rightComponent.setEntity(leftComponent.getSelectedEntity());
		if (!rightComponent.isTabInitilized()) {
			rightComponent.init();
			rightComponent.setTabInitilized(true);
		}
		rightComponent.refresh();
	}

	@Override
	public void refresh(Context context) {
		// Unlike refresh(), the context goes to the right side before the left, and no init or
		// entity hand-off happens here.
		rightComponent.refresh(context);
		leftComponent.refresh(context);
	}

	@Override
	public void callSaveOnDirty() {
	}

	public AbstractLeftComponent getLeftComponent() {
		return leftComponent;
	}

	public void setLeftComponent(AbstractLeftComponent leftComponent) {
		this.leftComponent = leftComponent;
	}

	public AbstractRightComponent getRightComponent() {
		return rightComponent;
	}

	public void setRightComponent(AbstractRightComponent rightComponent) {
		this.rightComponent = rightComponent;
	}

	/**
	 * Builds the title box from the tab name, prefixed with one space, and the inherited
	 * description value, which is what desc holds when it is passed on.
	 */
	private GPRPanel getDescriptionPanel() {
		String desc = "";
		if ((toolTip == null) || toolTip.isEmpty()) {
			desc = Messages.getMessage(150876);

		}
		desc = description;
		return (SureCallViewUtils.createDescriptionBoxes(" " + getTabName(),
				desc));
	}
	
	/**
	 * Creates the toolbar lazily on the first call and returns the same left-aligned flow panel
	 * afterwards, so callers can add buttons to it before or after init.
	 */
	public GPRPanel getHeader() {
		if (toolbarPanel == null) {
			toolbarPanel = new GPRPanel(new FlowLayout(FlowLayout.LEFT));
		}
        return toolbarPanel;
    }
}
