/*
 * Tests the rules for switching main menu tabs and sub menu pages, using pages that count their
 * init, refresh and save calls. The menu helper builds a top-oriented menu over the given pages,
 * marks any tab named "Locked" for the "InvalideLicense" role, points it at a datasource URL and
 * runs init. The pages check how often each one is built and refreshed, that a dirty page is saved
 * before leaving, that a sub page still dirty after saving blocks the move, that a lost connection
 * shows an error and keeps the tab, and that the remembered tab falls back to the first. After
 * each test the remembered tab setting is cleared so it cannot steer the next test's first
 * selection.
 */
package com.telvizo.genepanel.ui.view;

import static com.telvizo.SwingTestSupport.answerOptionPane;
import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.find;
import static com.telvizo.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvizo.auth.user.TabVisibilityMap;
import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.framework.component.AppDatasource;
import com.telvizo.framework.main.MainApp;
import com.telvizo.genepanel.utility.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The rules that tab and sub menu switching rest on, with pages that count their calls.
 */
class TabRulesTest {

    /**
     * An in-memory H2 database; DB_CLOSE_DELAY=-1 keeps it alive between connections for the whole
     * JVM.
     */
    private static final String DATABASE = "jdbc:h2:mem:tabRules;DB_CLOSE_DELAY=-1";

    /** A page that counts its calls; saving cleans it only when told to. */
    static class Page extends TabPanel {
        private static final long serialVersionUID = 1L;
        int inits;
        int refreshes;
        int saves;
        /**
         * When false, callSaveOnDirty leaves the page dirty, which acts as a failed save.
         */
        boolean saveCleans;

        Page(String name, SubMenuPanel subMenuPanel) {
            super("jideIcons/tabs/home.png", name, null, subMenuPanel);
        }

        Page(String name) {
            this(name, null);
        }

        public void init() {
            inits++;
            if (subMenuPanel != null) {
                // Adding the sub menu to the page puts its buttons in the component tree, where
                // find can reach them.
                add(subMenuPanel);
            }
        }

        public void refresh() {
            refreshes++;
        }

        public void callSaveOnDirty() {
            saves++;
            if (saveCleans) {
                setDirty(false);
            }
        }
    }

    private static MainMenuPanel menu(String url, TabPanel... tabs) throws Exception {
        MainMenuPanel menu = new MainMenuPanel();
        menu.setTabOrientation(SwingConstants.TOP);
        menu.setPanelComponents(Arrays.asList(tabs));
        TabVisibilityMap visibilityMap = new TabVisibilityMap();
        // Lists the tab named "Locked" under this role; the last test expects such a tab not to be
        // offered as the remembered one.
        visibilityMap.getRoleAndTabMap().put("InvalideLicense", new ArrayList<>(List.of("Locked")));
        menu.setVisibilityMap(visibilityMap);
        AppDatasource datasource = new AppDatasource();
        datasource.setUrl(url);
        menu.setAppDatasource(datasource);
        onEdt(menu::init);
        return menu;
    }

    private static SubMenuPanel subMenu(Page... pages) {
        SubMenuPanel subMenu = new SubMenuPanel();
        subMenu.setPanelComponents(Arrays.asList(pages));
        return subMenu;
    }

    @AfterEach
    void forgetLastTab() {
        MainApp.getLocalUserSetting().remove("LAST_SELECTED_TAB");
    }

    @Test
    void tabIsBuiltOnceAndRefreshedOnEachSelection() throws Exception {
        Page first = new Page("First");
        Page second = new Page("Second");
        MainMenuPanel menu = menu(DATABASE, first, second);
        // Selecting 1, 0, 1 shows Second twice but builds it once; First counts one refresh from
        // the initial selection and one on the return.
        for (int index : new int[] {1, 0, 1}) {
            onEdt(() -> menu.setSelectedIndex(index));
        }
        assertEquals(1, second.inits);
        assertEquals(2, second.refreshes);
        assertEquals(2, first.refreshes);
    }

    @Test
    void lostConnectionShowsTheErrorAndKeepsTheTab() throws Exception {
        MainMenuPanel menu = menu("jdbc:unreachable:database", new Page("First"), new Page("Second"));
        // Uses invokeLater rather than onEdt so the test thread stays free to answer the modal
        // error pane that the selection raises.
        SwingUtilities.invokeLater(() -> menu.setSelectedIndex(1));
        assertEquals(Messages.getMessage(150599), answerOptionPane(JOptionPane.OK_OPTION));
        assertEquals(0, (int) callOnEdt(menu::getSelectedIndex));
    }

    @Test
    void dirtyTabIsSavedBeforeLeavingAndAStillDirtySubPageBlocksLeaving() throws Exception {
        Page dirty = new Page("Dirty");
        Page page = new Page("Page");
        Page other = new Page("Other");
        MainMenuPanel menu = menu(DATABASE, dirty, new Page("Pages", subMenu(page, other)));
        dirty.setDirty(true);
        onEdt(() -> menu.setSelectedIndex(1));
        // Dirty is still dirty after its save, yet the menu moves to index 1, so a plain tab is
        // saved but not held.
        assertEquals(1, dirty.saves);
        assertEquals(1, menu.getSelectedIndex());

        page.setDirty(true);
        onEdt(() -> menu.setSelectedIndex(0));
        // A sub page that is still dirty after its save keeps the menu on the tab that holds it.
        assertEquals(1, page.saves);
        assertEquals(1, menu.getSelectedIndex());

        page.saveCleans = true;
        onEdt(() -> menu.setSelectedIndex(0));
        assertEquals(0, menu.getSelectedIndex());
    }

    @Test
    void subMenuSavesADirtyPageAndStaysOnItWhileItIsDirty() throws Exception {
        Page page = new Page("Page");
        Page other = new Page("Other");
        SubMenuPanel subMenu = subMenu(page, other);
        menu(DATABASE, new Page("Pages", subMenu));
        // Button text is the breakString form of the page name, so the search must compare against
        // that form.
        JToggleButton otherButton = find(subMenu, JToggleButton.class, b -> b.getText().equals(SubMenuPanel.breakString("Other")));
        page.setDirty(true);
        onEdt(otherButton::doClick);
        assertEquals(1, page.saves);
        assertEquals(0, (int) subMenu.getSelectedTab());
        // Leaving was refused before the other page was reached, so it was never built.
        assertEquals(0, other.inits);

        page.saveCleans = true;
        onEdt(otherButton::doClick);
        assertEquals(1, (int) subMenu.getSelectedTab());
        assertTrue(other.isTabInitilized());
    }

    @Test
    void subMenuShowsAPageWithoutANameOnItsClick() throws Exception {
        Page unnamed = new Page("");
        SubMenuPanel subMenu = subMenu(new Page("Page"), unnamed);
        menu(DATABASE, new Page("Pages", subMenu));
        // A page with an empty name still gets a button, and a click on it builds the page.
        onEdt(find(subMenu, JToggleButton.class, b -> b.getText().equals(SubMenuPanel.breakString("")))::doClick);
        assertTrue(unnamed.isTabInitilized());
    }

    @Test
    void rememberedTabFallsBackToTheFirstWhenDisabledOrTheDatabaseIsLost() throws Exception {
        MainApp.getLocalUserSetting().put("LAST_SELECTED_TAB", "1");
        assertEquals(1, menu(DATABASE, new Page("First"), new Page("Second")).getSelectedIndex());
        // With the remembered index 1 pointing at "Locked", the menu starts at index 0; with the
        // unreachable URL it also starts at 0.
        assertEquals(0, menu(DATABASE, new Page("First"), new Page("Locked")).getSelectedIndex());
        assertEquals(0, menu("jdbc:unreachable:database", new Page("First"), new Page("Second")).getSelectedIndex());
    }
}
