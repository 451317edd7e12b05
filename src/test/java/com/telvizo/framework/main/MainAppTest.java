/*
 * Drives the application's main window as MainApp starts it. The tests run in a fixed order and
 * share one window and one main menu, so each test relies on the selections and settings left by
 * the tests before it. The menu is taken from the Spring context and driven on the event thread,
 * and help topics are read back from the HelpEngine singleton. At the end, closing the window
 * writes the user settings file, and a second, freshly built menu reads that file to restore the
 * last tab and page.
 */
package com.telvizo.framework.main;

import static com.telvizo.SwingTestSupport.answerOptionPane;
import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.find;
import static com.telvizo.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.genepanel.help.HelpEngine;
import com.telvizo.genepanel.ui.view.HelpUIResource;
import com.telvizo.genepanel.ui.view.MainMenuPanel;
import com.telvizo.genepanel.ui.view.SubMenuPanel;
import com.telvizo.genepanel.utility.Messages;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.apache.commons.chain.impl.ContextBase;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The main window's tabs, sub menus, help and remembered tab, run in order through one main
 * window as MainApp starts it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainAppTest {

    private static MainMenuPanel mainMenu;

    @BeforeAll
    static void start() throws Exception {
        // The window is shown once for the whole class; the menu bean is the same instance that
        // sits in the frame, as the first test checks.
        onEdt(MainApp::showMainWindow);
        mainMenu = (MainMenuPanel) MainApp.getSpringAppContext().getBean("mainMenu");
    }

    /**
     * Each tab of the main menu is a TabPanel that is built only when first needed, which later
     * tests observe through isTabInitilized.
     */
    private static TabPanel tab(MainMenuPanel menu, int index) {
        return (TabPanel) menu.getComponentAt(index);
    }

    @Test
    @Order(1)
    void startShowsTheMainMenuWithLogoHelpAndATabPerPanel() {
        assertTrue(MainApp.mainFrame.isShowing());
        assertNotNull(MainApp.mainFrame.getIconImage());
        assertSame(mainMenu, MainApp.mainFrame.getContentPane().getComponent(0));
        // The leading component of the tab row is a label carrying the logo icon. The trailing one
        // is the help resource, whose label text is message 151071.
        assertNotNull(((JLabel) mainMenu.getTabLeadingComponent()).getIcon());
        assertEquals(Messages.getMessage(151071), ((HelpUIResource) mainMenu.getTabTrailingComponent()).getHelpLabel().getText());
        assertEquals(3, mainMenu.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(mainMenu.getIconAt(i));
        }
        // Only the tab selected at start, index 0, is built right away; test 3 shows that tab 1 is
        // still unbuilt.
        assertEquals(0, mainMenu.getSelectedIndex());
        assertTrue(tab(mainMenu, 0).isTabInitilized());
    }

    @Test
    @Order(2)
    void refusedLicenceDisablesTheListedTab() {
        // No valid licence is found in this test setup, and the licence rules disable tab 2 while
        // tabs 0 and 1 stay usable.
        assertFalse(MainApp.isValidLicense());
        assertTrue(mainMenu.isEnabledAt(0));
        assertTrue(mainMenu.isEnabledAt(1));
        assertFalse(mainMenu.isEnabledAt(2));
    }

    @Test
    @Order(3)
    void choosingATabBuildsItAndItsSubMenu() throws Exception {
        TabPanel analysis = tab(mainMenu, 1);
        assertFalse(analysis.isTabInitilized());
        // Selecting the tab is what builds it: its sub menu becomes the tab's first child and
        // starts on page 0.
        onEdt(() -> mainMenu.setSelectedIndex(1));
        assertEquals(1, mainMenu.getSelectedIndex());
        assertTrue(analysis.isTabInitilized());
        assertSame(analysis.getSubMenus(), analysis.getComponent(0));
        assertEquals(0, analysis.getSubMenus().getSelectedTab());
    }

    @Test
    @Order(4)
    void subMenuButtonBuildsAndShowsItsPage() throws Exception {
        SubMenuPanel subMenu = tab(mainMenu, 1).getSubMenus();
        TabPanel runLog = subMenu.getPanelComponents().get(1);
        // Sub menu buttons carry their label as reshaped by breakString, so the text is matched in
        // that form.
        JToggleButton button = find(subMenu, JToggleButton.class, b -> b.getText().equals(SubMenuPanel.breakString("Run Log")));
        // Clicking page 1 both builds the Run Log page and makes it the page on show. Later tests
        // rely on tab 1 and page 1 staying selected.
        onEdt(button::doClick);
        assertEquals(1, subMenu.getSelectedTab());
        assertTrue(runLog.isTabInitilized());
        assertTrue(runLog.isShowing());
    }

    @Test
    @Order(5)
    void f1OpensHelpAtTheSelectedTabOrSaysItIsOff() throws Exception {
        Runnable pressF1 = () -> mainMenu.dispatchEvent(new KeyEvent(mainMenu, KeyEvent.KEY_RELEASED,
                        System.currentTimeMillis(), 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
        // With tab 1 and its page 1 selected, the topic is "1|1": the tab index and the page index
        // joined by a bar.
        onEdt(pressF1::run);
        assertEquals("1|1", HelpEngine.getInstance().getTopic());

        // With this property set to "false", F1 shows message 151010 instead of opening help. The
        // press runs later on the event thread because the message box blocks until
        // answerOptionPane presses OK. The finally clears the property so later tests get the
        // default F1 behaviour.
        System.setProperty("VIEW_F1_KEY_HELP", "false");
        try {
            SwingUtilities.invokeLater(pressF1);
            assertEquals(Messages.getMessage(151010), answerOptionPane(JOptionPane.OK_OPTION));
        } finally {
            System.clearProperty("VIEW_F1_KEY_HELP");
        }
    }

    @Test
    @Order(6)
    void helpLabelOpensHelpForTheSelectedTab() throws Exception {
        onEdt(() -> mainMenu.setSelectedIndex(0));
        JLabel help = ((HelpUIResource) mainMenu.getTabTrailingComponent()).getHelpLabel();
        // A mouse release with button 1 on the help label opens help; with tab 0 selected, the
        // topic is just "0".
        onEdt(() -> help.dispatchEvent(new MouseEvent(help, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1,
                        false, MouseEvent.BUTTON1)));
        assertEquals("0", HelpEngine.getInstance().getTopic());
    }

    @Test
    @Order(7)
    void refreshSelectsTheNextTabAndAppliesTheLicenceAgain() throws Exception {
        ContextBase context = new ContextBase();
        // NEXT_SELECTED_TAB_INDEX makes refresh select tab 1.
        context.put("NEXT_SELECTED_TAB_INDEX", 1);
        onEdt(() -> mainMenu.refresh(context));
        assertEquals(1, mainMenu.getSelectedIndex());

        // Tab 2 is enabled by hand first so the refresh with ENABLE_DISABLE_TABS has something to
        // undo. The licence rule turns the tab off again, and the selection stays on tab 1.
        onEdt(() -> mainMenu.setEnabledAt(2, true));
        ContextBase enableDisable = new ContextBase();
        enableDisable.put("ENABLE_DISABLE_TABS", Boolean.TRUE);
        onEdt(() -> mainMenu.refresh(enableDisable));
        assertFalse(mainMenu.isEnabledAt(2));
        assertEquals(1, mainMenu.getSelectedIndex());
    }

    @Test
    @Order(8)
    void closingKeepsTheTabAndPageThatTheNextStartRestores() throws Exception {
        // Closing writes the user settings to this file under the home folder; the finally deletes
        // it so no later run starts from these values.
        File settingsFile = new File(System.getProperty("user.home"), ".genepanel/localUserSetting.properties");
        try {
            onEdt(() -> {
                // DISPOSE_ON_CLOSE makes the close event dispose the frame. Its close handling
                // saves the selected tab (1) as LAST_SELECTED_TAB and the page chosen in test 4
                // (1) under "Analysis".
                MainApp.mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                MainApp.mainFrame.dispatchEvent(new WindowEvent(MainApp.mainFrame, WindowEvent.WINDOW_CLOSING));
            });
            Properties saved = new Properties();
            try (FileInputStream in = new FileInputStream(settingsFile)) {
                saved.load(in);
            }
            assertEquals("1", saved.getProperty("LAST_SELECTED_TAB"));
            assertEquals("1", saved.getProperty("Analysis"));

            // the next start reads the settings from the file again
            Field settings = MainApp.class.getDeclaredField("localUserSetting");
            // Clearing MainApp's static localUserSetting field makes the next read load the file
            // again instead of reusing the copy in memory.
            settings.setAccessible(true);
            settings.set(null, null);
            MainMenuPanel next = callOnEdt(() -> {
                // A new Spring context gives a menu that is separate from the first one, and init
                // restores tab 1 and page 1 from the saved file.
                MainMenuPanel menu = (MainMenuPanel) new ClassPathXmlApplicationContext("applicationContext.xml").getBean("mainMenu");
                menu.init();
                return menu;
            });
            assertEquals(1, next.getSelectedIndex());
            assertEquals(1, tab(next, 1).getSubMenus().getSelectedTab());
        } finally {
            settingsFile.delete();
        }
    }
}
