/*
 * Main tab pane of the application. It is set up through setters (orientation, tab panels,
 * visibility map, data source), and then init builds the tab row: a logo label on the leading
 * side, a help panel on the trailing side, one tab per TabPanel, and tab enablement by license and
 * role. Each panel is initialized lazily in stateChanged on its first selection and refreshed on
 * every selection. setSelectedIndex is overridden so that the current tab is kept when no database
 * connection is available, and so that dirty panels are asked to save before they are left.
 * refresh(Context) lets other code switch tabs or re-apply the enablement rules.
 */
package com.telvizo.genepanel.ui.view;

import com.telvizo.auth.user.TabVisibilityMap;
import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.cgh.ui.components.GPRIcon;
import com.telvizo.cgh.ui.components.graphicComponents.SCBalloonTipBox;
import com.telvizo.framework.component.IDataSource;
import com.telvizo.framework.component.IRefreshComponent;
import com.telvizo.framework.main.MainApp;
import com.telvizo.genepanel.bean.utils.MostUsedBeans;
import com.telvizo.genepanel.utility.Messages;
import com.telvizo.genepanel.utility.PipelineUtil;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.PartialLineBorder;

import de.centigrade.agilentlaf.support.AgilentLafControl;

import java.awt.Color;
import java.awt.Dimension;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.UIResource;

import org.apache.commons.chain.Context;

/**
 * This controller class controlls Main panel
 *
 */
public class MainMenuPanel extends JideTabbedPane implements ChangeListener, IRefreshComponent {
    private static final long serialVersionUID = 1L;
    private int tabOrientation;
    private List<TabPanel> panelComponents;
    private TabVisibilityMap visibilityMap;
    private IDataSource appDatasource;

    /**
     * Must run before init, which passes the stored value to setTabPlacement. It also registers
     * this pane as its own ChangeListener, and that listener is what drives stateChanged.
     */
    public void setTabOrientation(int tabOrientation) {
        if (tabOrientation < 0) {
            tabOrientation = JideTabbedPane.TOP;
        }
        this.tabOrientation = tabOrientation;
        addChangeListener(this);
    }

    /**
     * Requires panelComponents, visibilityMap and appDatasource to be set first, because the last
     * two are read by enableDisableTabByRoleAndLicense at the end.
     */
    public void init() {
        setTabPlacement(tabOrientation);
        AgilentLafControl.get().setStyle(this, ":agilentlaf:Primary");
        setTabLeadingComponent(new LabelUIResource(new ImageIcon(GPRIcon.class.getResource("jideIcons/surecall-logo.png")), new Dimension(180, 70)));
        // Kept in a local variable so the timer task can later anchor its balloon tip to this
        // panel's help label.
        HelpUIResource buttonUiResource = new HelpUIResource(GPRIcon.class.getResource("jideIcons/top-header-corner.png"), new Dimension(300, 70));
        setTabTrailingComponent(buttonUiResource);
        // The java.util.Timer thread is a daemon, so it does not keep the program running; the
        // balloon tip is created on the Swing event thread.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                String latestVersion = null;
                try {
                    // The address comes from the NEWS_UPDATE_VERSION_URL property, with a built-in
                    // default. Any failure, including an empty response on which next throws,
                    // leaves latestVersion null, and no setting is touched.
                    try (Scanner scanner = new Scanner(new URL(PipelineUtil.getProperty("NEWS_UPDATE_VERSION_URL", "https://updates.example/version.txt")).openStream(),
                                    "UTF-8")) {
                        // The \A delimiter matches only at the start of the input, so next returns
                        // the whole response as one string.
                        latestVersion = scanner.useDelimiter("\\A").next();
                    }
                } catch (Throwable t) {
                    // the latest version could not be fetched
                }
                boolean continueShowNotice = false;
                if (latestVersion != null) { // the latest version is fetched
                    try {
                        // A notice is considered only when versionComparator ranks the running
                        // version from Messages below the fetched one.
                        if (PipelineUtil.versionComparator(Messages.getMessage(150000), latestVersion) < 0) {
                            // current version is behind the remote posted version
                            String savedVersion = MainApp.getLocalUserSetting().get("NEWS_UPDATE_VERSION_URL");
                            // The setting stored under NEWS_UPDATE_VERSION_URL holds the version
                            // seen at the previous check, not an address. If it is missing, or
                            // ranks below the fetched version, the fetched version is new: the
                            // notice is shown and its flag is reset to true. If it is equal, the
                            // flag left from last time decides. If it ranks higher, nothing is
                            // shown.
                            if (savedVersion == null || savedVersion.isEmpty() || PipelineUtil.versionComparator(savedVersion, latestVersion) < 0) {
                                continueShowNotice = true;
                                // reset the registry when a different new version is found than last check, notice will be automatically shown
                                MainApp.getLocalUserSetting().put("DISPLAY_CHEBOX_IN_SOFT_NOTIFICATION", "true");
                            } else {
                                if (PipelineUtil.versionComparator(savedVersion, latestVersion) == 0) {
                                    // Boolean.valueOf returns false for null or any text other
                                    // than "true", so a missing flag suppresses the notice.
                                    continueShowNotice = Boolean.valueOf(MainApp.getLocalUserSetting().get("DISPLAY_CHEBOX_IN_SOFT_NOTIFICATION"));
                                }
                            }
                        }
                    } catch (NumberFormatException e) { // the fetched version is malformed, no notice is shown
                    }
                    // Saved after every successful fetch, even when the running version is current
                    // or the comparison threw, so the next check compares against this version.
                    MainApp.getLocalUserSetting().put("NEWS_UPDATE_VERSION_URL", latestVersion);
                }

                if (continueShowNotice) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            new SCBalloonTipBox(buttonUiResource.getHelpLabel(), Messages.getMessage(152426),
                                            SCBalloonTipBox.LEFT, SCBalloonTipBox.DEFAULT_DELAY_FOR_BALLOON_TIP, true).show();
                        }
                    });
                }
            }
        }, 30000); // run this task 30 seconds after init

        // A null list throws before any tab is added.
        for (TabPanel panel : panelComponents) {
            // Add tab name and tab icon for the tab row layout
            addTab("<html> <b style=\"font-size:16;font-weight:normal;\">" + panel.getTabName().replaceAll(" ", "<br/>") + "</b></html>",
                            new ImageIcon(GPRIcon.class.getResource(panel.getIcon())), panel);
        }
        // Passing false lets the saved LAST_SELECTED_TAB index be restored. A refresh passes true
        // and leaves the current selection alone.
        enableDisableTabByRoleAndLicense(false);
    }

    /**
     * Enables/disables tabs based on the user role and license
     * 
     * @param isRefresh
     *            indicates if Enables/disables tabs is called from refresh method
     */
    private void enableDisableTabByRoleAndLicense(boolean isRefresh) {
        boolean isValidLicense = MainApp.isValidLicense();
        String role = MostUsedBeans.getUserInfo().getRole();

        // With an invalid license only the "InvalideLicense" list is consulted; with a valid
        // license only the list for the user's role. A tab named in that list is disabled and
        // every other tab is enabled. When the list is absent, no tab state is changed.
        HashMap roleAndTabMap = visibilityMap.getRoleAndTabMap();
        ArrayList invalidLicenseTabs = (ArrayList) roleAndTabMap.get("InvalideLicense");
        ArrayList roleArrayList = (ArrayList) roleAndTabMap.get(role);

        for (TabPanel panel : panelComponents) {
            // Must match the title built in init character for character. Otherwise indexOfTab
            // returns -1, and setEnabledAt throws for that index.
            String tabTitle = "<html> <b style=\"font-size:16;font-weight:normal;\">" + panel.getTabName().replaceAll(" ", "<br/>") + "</b></html>";
            if (!isValidLicense) {
                if (invalidLicenseTabs != null) {
                    int index = indexOfTab(tabTitle);
                    if (invalidLicenseTabs.contains(panel.getTabName())) { // disable the tab if the invalid license list contains tabName
                        setEnabledAt(index, false);
                    } else {
                        setEnabledAt(index, true);
                    }
                }
            } else if (isValidLicense) {
                if (roleArrayList != null) {
                    int index = indexOfTab(tabTitle);
                    if (roleArrayList.contains(panel.getTabName())) { // disable the tab if the role list contains tabName
                        setEnabledAt(index, false);
                    } else {
                        setEnabledAt(index, true);
                    }
                }
            }
        }
        // Holds a tab index as text. It is applied only on the first pass from init, never on a
        // refresh.
        String previouslySelectedTab = MainApp.getLocalUserSetting().get("LAST_SELECTED_TAB");

        if (previouslySelectedTab != null) {
            Connection connection = null;
            // The connection is requested only to test that the database is reachable. Without
            // one, tab 0 is forced through super, which bypasses the override's error dialog.
            connection = appDatasource.getConnection(false);
            if (connection == null) {
                super.setSelectedIndex(0);
                return;
            }
            try {
                if (!isRefresh) {
                    Integer index = Integer.valueOf(previouslySelectedTab);
                    // Goes through the override, which may prompt a dirty panel to save. For
                    // example, a saved "3" whose tab is disabled ends on tab 0, and a non-numeric
                    // value reaches the catch, which also selects 0.
                    setSelectedIndex(index);
                    if (!this.isEnabledAt(index)) {
                        setSelectedIndex(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                setSelectedIndex(0);
            } finally {
                if (connection != null) {
                    try {
                        connection.close();
                        connection = null;
                    } catch (SQLException se) {
                        se.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * @param panelComponents
     *            the panelComponents to set
     */
    public void setPanelComponents(List<TabPanel> panelComponents) {
        this.panelComponents = panelComponents;
    }

    /**
     * Runs after each selection change and assumes every tab component is a TabPanel. On the first
     * visit the panel is initialized, its sub-menu is built and it is marked as initialized, in
     * that order, so later visits skip the setup. A sub-panel remembered by the sub-menu gets
     * focus and a refresh before the outer panel refreshes.
     */
    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        JideTabbedPane pane = (JideTabbedPane) changeEvent.getSource();
        TabPanel panel = (TabPanel) pane.getSelectedComponent();

        if (!panel.isTabInitilized()) {
            panel.init();
            panel.initSubMenu();
            panel.setTabInitilized(true);
        }
        SubMenuPanel subMenuPanel = panel.getSubMenus();
        if (subMenuPanel != null && subMenuPanel.lastSelectedTabPanel != null) {
            subMenuPanel.lastSelectedTabPanel.requestFocusInWindow();
            subMenuPanel.lastSelectedTabPanel.refresh();
        }
        panel.refresh();
    }

    /**
     * Reads two optional context keys. An Integer under NEXT_SELECTED_TAB_INDEX selects that tab.
     * A Boolean true under ENABLE_DISABLE_TABS re-applies the license and role rules in refresh
     * mode. Values of any other type are ignored.
     */
    public void refresh(Context context) {
        Object nextTabIndex = context.get("NEXT_SELECTED_TAB_INDEX");
        if (nextTabIndex != null && (nextTabIndex instanceof Integer)) {
            setSelectedComponent(getComponentAt((Integer) nextTabIndex));
        }
        nextTabIndex = context.get("ENABLE_DISABLE_TABS");
        if (nextTabIndex != null && (nextTabIndex instanceof Boolean) && ((Boolean) nextTabIndex).booleanValue()) {
            enableDisableTabByRoleAndLicense(true);
        }
        repaint();
    }

    /**
     * overridden method, whenever tab is selected this method is called.
     */
    public void setSelectedIndex(int i) {
        // The connection only tests the database and is closed again at once. If none is
        // available, every tab except 0 is refused.
        Connection connection = null;
        connection = appDatasource.getConnection(false);

        if (connection == null && i != 0) { // when connection is lost remain on the same tab(except login tab whose index is zero)
            JOptionPane.showMessageDialog(MainApp.mainFrame, Messages.getMessage(150599), Messages.getMessage(150198), JOptionPane.ERROR_MESSAGE);
            int index = getSelectedIndex();
            // Re-selects the current index through super so that this check is not run again. An
            // index of -1 (nothing selected yet) becomes 0.
            super.setSelectedIndex(index > -1 ? index : 0);
            return;
        } else if (connection != null) {
            try {
                connection.close();
                connection = null;
            } catch (SQLException se) {
                se.printStackTrace();
            }
        }
        // When JideTabbedPane reports that selection is suppressed, nothing changes, although the
        // connection check above has already run.
        if (isSuppressSetSelectedIndex()) { // selection is suppressed
            return;
        }
        // Save prompts happen only when leaving the current tab. A dirty outer panel is asked to
        // save, and the switch proceeds either way. Otherwise the selected sub-menu panel is
        // checked: if it is still dirty after its prompt, the switch is cancelled; if not, it is
        // marked clean.
        if (getSelectedIndex() != i) { // don't do anything if tab is not changed
            TabPanel panel = (TabPanel) getSelectedComponent();
            if (panel != null) {
                SubMenuPanel subMenuPanel = null;
                if (panel.isDirty()) {
                    panel.callSaveOnDirty();
                } else if ((subMenuPanel = panel.getSubMenus()) != null && subMenuPanel.getSelectedTab() != null) {
                    // getSelectedTab returns the position among the named sub-panels, and it is
                    // used here as an index into the sub-menu's panel list.
                    panel = subMenuPanel.getPanelComponents().get(subMenuPanel.getSelectedTab());
                    if (panel != null) {
                        if (panel.isDirty()) {
                            panel.callSaveOnDirty();
                            if (panel.isDirty()) { // still dirty, return instead of setting the tab another time
                                return;
                            }
                        }
                        panel.setDirty(false);
                    }
                }
            }
        }
        super.setSelectedIndex(i);
    }

    /**
     * Label shown as the leading component of the tab row
     *
     */
    private static class LabelUIResource extends JLabel implements UIResource {

        private static final long serialVersionUID = 1L;

        /**
         * Centers the icon within a fixed preferred and maximum size, and draws the same one-pixel
         * bottom border color that HelpUIResource uses.
         */
        public LabelUIResource(Icon icon, Dimension preferedSize) {
            super(icon);
            setHorizontalAlignment(SwingConstants.CENTER);
            setVerticalAlignment(SwingConstants.CENTER);
            setPreferredSize(preferedSize);
            setMaximumSize(preferedSize);
            setBorder(new PartialLineBorder(new Color(202, 200, 203), 1, PartialLineBorder.SOUTH));
        }
    }

    /**
     * @return the visibilityMap
     */
    public TabVisibilityMap getVisibilityMap() {
        return visibilityMap;
    }

    /**
     * @param visibilityMap
     *            the visibilityMap to set
     */
    public void setVisibilityMap(TabVisibilityMap visibilityMap) {
        this.visibilityMap = visibilityMap;
    }

    public IDataSource getAppDatasource() {
        return appDatasource;
    }

    public void setAppDatasource(IDataSource appDatasource) {
        this.appDatasource = appDatasource;
    }
}
