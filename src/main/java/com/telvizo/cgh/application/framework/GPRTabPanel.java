package com.telvizo.cgh.application.framework;

import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;

/**
 * This class provides the guideline to create JPanel for Menu panel.
 */
public abstract class GPRTabPanel {

	protected GPRPanel contentPanel;
	/**
	 * Boxed so it can be null when the panel is not tied to a menu item.
	 */
	public Integer menuItemIndex;

	/**
	 * <B>Description :</B>
	 * 
	 * @return returns Tab Panel
	 */
	public abstract GPRPanel getTabPanel();

	/**
	 * Subclasses reload their content here; no default is provided.
	 */
	public abstract void refresh();

	/**
	 * <B>Description :</B> For auto refresh functionality, by default this does
	 * nothing
	 */
	public void autoRefresh() {
	};

	public GPRPanel getContentPanel() {
		return contentPanel;
	}

}
