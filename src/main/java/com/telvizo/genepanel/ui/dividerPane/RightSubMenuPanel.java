/*
 * Right-side panel that shows a list of sub-panels as tabs and keeps them in step with a shared
 * context. init builds the tabbed pane from panelComponents, which must be set first, and indexes
 * each tab by title and by position. A change listener then refreshes the selected tab, or keeps
 * the first tab shown while a later one is not ready. refresh(Context) takes the entity posted
 * under NEW_ENTITY, moves it to CURRENT_ENTITY and refreshes every sub-panel; it also refreshes
 * them after a delete command.
 */
package com.telvizo.genepanel.ui.dividerPane;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.genepanel.entities.AbstractGPREntity;
import com.jidesoft.swing.JideTabbedPane;

import de.centigrade.agilentlaf.support.AgilentLafControl;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.chain.Context;

public class RightSubMenuPanel extends AbstractRightComponent {

	private static final long serialVersionUID = 2052209778287092335L;
	private List<TabPanel> panelComponents;
	private int tabOrientation;
	/**
	 * The tab the listener last accepted; null until the first change event.
	 */
	public TabPanel lastSelectedTabPanel;
	private JideTabbedPane tabbedPane;
	/**
	 * Tab panels keyed by title; with duplicate titles only the last panel is kept, so the
	 * listener resolves both tabs to it.
	 */
	private HashMap<String, TabPanel> mapOfTabs = new HashMap<String, TabPanel>();
	/**
	 * Tab panels keyed by their position in panelComponents, used to fall back to position 0.
	 */
	private HashMap<Integer, TabPanel> mapOfTabsByIndex = new HashMap<Integer, TabPanel>();
	/**
	 * The last context given to refresh(Context); the tab listener refreshes newly chosen tabs
	 * with it, so it stays null until that method runs.
	 */
	private Context context; // Cached Context

	public RightSubMenuPanel() {
		super();
	}

	@Override
	public void refresh() {
		// Without a context this only builds the tabs once and refreshes no sub-panel.
		if (!isTabInitilized()) {
			init();
			setTabInitilized(true);
		}
	}

	@Override
	public void refresh(Context context) {
		this.context = context;

		AbstractGPREntity entity = (AbstractGPREntity) this.context
				.get("NEW_ENTITY");

		final Boolean isDeleteCommand = (Boolean) this.context.get("IS_DELETE_COMMAND");

		// NEW_ENTITY is consumed here: it is cleared so a later refresh does not reuse it, and the
		// entity is republished as CURRENT_ENTITY for the sub-panels.
		this.context.put("NEW_ENTITY", null);
		this.context.put("CURRENT_ENTITY", entity);
		// With an entity, the panel is initialized if needed and all sub-panels refresh. A delete
		// with no entity skips init, so the tabbed pane must already exist by then.
		if (entity != null) {
			if (!isTabInitilized()) {
				init();
				setTabInitilized(true);
			}
			refreshSubTabPanels(this.context);

		}else if(isDeleteCommand != null) {
			if(isDeleteCommand) {
				refreshSubTabPanels(this.context);				
			}
		}
	}

	@Override
	public void callSaveOnDirty() {

	}

	@Override
	public void init() {

		setTabbedPane(new JideTabbedPane());
		AgilentLafControl.get().setStyle(getTabbedPane(), ":agilentlaf:Primary");

		// Tabs are added in list order, so index i in the tabbed pane matches entry i in
		// mapOfTabsByIndex.
		for (int i = 0; i < getPanelComponents().size(); i++) {
			TabPanel tabPanel = getPanelComponents().get(i);
			getTabbedPane().add(tabPanel.getTabName(), tabPanel);
			getMapOfTabs().put(tabPanel.getTabName(), tabPanel);
			getMapOfTabsByIndex().put(i, tabPanel);
		}

		getTabbedPane().addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent changeEvent) {
				JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent
						.getSource();
				int index = sourceTabbedPane.getSelectedIndex();
				System.out.println(index + " Tab changed to: "
						+ sourceTabbedPane.getTitleAt(index));

				TabPanel selectedTabPanel = getMapOfTabs().get(
						sourceTabbedPane.getTitleAt(index));
				TabPanel firstTabPanel = getMapOfTabs().get(
						sourceTabbedPane.getTitleAt(0));

				// The pane is first put back on the previously accepted tab, or on the first tab
				// if none has been accepted yet; the final setSelectedComponent below picks the
				// tab that stays shown.
				if (lastSelectedTabPanel != null) {
					sourceTabbedPane.setSelectedComponent(lastSelectedTabPanel);
				} else if (firstTabPanel != null) {
					sourceTabbedPane.setSelectedComponent(firstTabPanel);
				}

				// If not the first tabpanel
				if ((index > 0) && (!selectedTabPanel.isTabReady())) {
					// Fall back to the first tab while the selected one is not ready
					lastSelectedTabPanel = getMapOfTabsByIndex().get(0);
				} else {
					// Index 0, or any ready tab, is accepted and refreshed with the cached
					// context; for example, choosing tab 2 while its isTabReady is false leaves
					// tab 0 shown.
					lastSelectedTabPanel = selectedTabPanel;
					selectedTabPanel.refresh(context);
				}
				sourceTabbedPane.setSelectedComponent(lastSelectedTabPanel);
			}
		});

		setLayout(new GridBagLayout());
		add(getTabbedPane(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(3, 0, 0, 5), 0, 0));
		setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.gray));
		setVisible(true);
	}

	@Override
	public void loadData() {

	}

	/**
	 * Refreshes every sub-panel with the given context in list order and selects the first tab
	 * right after the first sub-panel refreshes; with an empty list nothing is selected.
	 */
	public void refreshSubTabPanels(Context context) {
		for (int i = 0; i < getPanelComponents().size(); i++) {
			getPanelComponents().get(i).refresh(context);
			// Select the first tab by default
			if (i == 0) {
				getTabbedPane().setSelectedIndex(i);
			}
		}
	}

	public void setPanelComponents(List<TabPanel> panelComponents) {
		this.panelComponents = panelComponents;
	}

	public List<TabPanel> getPanelComponents() {
		return this.panelComponents;
	}

	public int getTabOrientation() {
		return tabOrientation;
	}

	public void setTabOrientation(int tabOrientation) {
		// Negative values are replaced with LEFT; zero and positive values are stored as given.
		if (tabOrientation < 0) {
			tabOrientation = JTabbedPane.LEFT;
		}
		this.tabOrientation = tabOrientation;
	}

	public JideTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public void setTabbedPane(JideTabbedPane tabbedPane) {
		this.tabbedPane = tabbedPane;
	}

	public HashMap<String, TabPanel> getMapOfTabs() {
		return mapOfTabs;
	}

	public HashMap<Integer, TabPanel> getMapOfTabsByIndex() {
		return mapOfTabsByIndex;
	}

}
