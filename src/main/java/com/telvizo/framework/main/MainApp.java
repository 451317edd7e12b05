package com.telvizo.framework.main;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.genepanel.ui.dialog.GPRFrame;
import com.telvizo.genepanel.ui.view.MainMenuPanel;
import com.telvizo.license.LicenseServer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the program: shows the mainMenu bean of the Spring configuration in the main window.
 * Also holds what the whole program shares: the main window, the local user settings, the Spring
 * context and the licence answer.
 */
public class MainApp {

    /** The main window, owner of the dialogs and messages. */
    public static GPRFrame mainFrame;

    /** The local user settings, kept in the user's home folder between starts. */
    private static final File LOCAL_USER_SETTING_FILE = new File(System.getProperty("user.home"),
                    ".genepanel/localUserSetting.properties");

    private static HashMap<String, String> localUserSetting;

    private static ApplicationContext springAppContext;

    public static void main(String[] args) {
        // Swing components are to be built on the event thread, so window creation is moved there.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showMainWindow();
            }
        });
    }

    /**
     * Creates and shows the main window. Closing it keeps the selected tab and each tab's sub menu
     * page in the local user settings, writes them, and exits.
     */
    static void showMainWindow() {
        mainFrame = new GPRFrame();
        // Unless something used it earlier, this builds the Spring context. A bean that is not a
        // MainMenuPanel throws ClassCastException.
        final MainMenuPanel mainMenu = (MainMenuPanel) getSpringAppContext().getBean("mainMenu");
        mainMenu.init();
        mainFrame.add(mainMenu);
        // JFrame runs the window listeners before the default close operation, so the settings are
        // written before the exit.
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        mainFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                getLocalUserSetting().put("LAST_SELECTED_TAB", String.valueOf(mainMenu.getSelectedIndex()));
                for (int i = 0; i < mainMenu.getTabCount(); i++) {
                    // Every tab must be a TabPanel. Otherwise the cast throws and nothing is
                    // saved.
                    TabPanel panel = (TabPanel) mainMenu.getComponentAt(i);
                    // Tabs with no sub menu, or no selected page, keep their earlier value. Tabs
                    // are keyed by name, so two tabs with the same name share one entry.
                    if (panel.getSubMenus() != null && panel.getSubMenus().getSelectedTab() != null) {
                        getLocalUserSetting().put(panel.getTabName(), String.valueOf(panel.getSubMenus().getSelectedTab()));
                    }
                }
                saveLocalUserSetting();
            }
        });
        mainFrame.setSize(1200, 800);
        mainFrame.setLocationRelativeTo(null);
        mainFrame.setVisible(true);
    }

    /**
     * @return the local user settings, read from the user's home folder on first use
     */
    public static synchronized HashMap<String, String> getLocalUserSetting() {
        // Read once. Later calls give the same map, and changes stay in memory until
        // saveLocalUserSetting.
        if (localUserSetting == null) {
            localUserSetting = new HashMap<String, String>();
            Properties properties = new Properties();
            // A missing file gives empty settings. A read error is printed, and the entries loaded
            // before it are kept.
            if (LOCAL_USER_SETTING_FILE.isFile()) {
                try (InputStream in = new FileInputStream(LOCAL_USER_SETTING_FILE)) {
                    properties.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            for (String key : properties.stringPropertyNames()) {
                localUserSetting.put(key, properties.getProperty(key));
            }
        }
        return localUserSetting;
    }

    /**
     * Writes the local user settings to the user's home folder, leaving out null keys and values.
     */
    public static synchronized void saveLocalUserSetting() {
        Properties properties = new Properties();
        // Properties refuses null keys and values with a NullPointerException, hence the check.
        for (Map.Entry<String, String> entry : getLocalUserSetting().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                properties.setProperty(entry.getKey(), entry.getValue());
            }
        }
        // Creates the settings folder on the first save. Its result is not checked, and a failure
        // shows up as the IOException below.
        LOCAL_USER_SETTING_FILE.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(LOCAL_USER_SETTING_FILE)) {
            // Rewrites the whole file. Store adds a date comment line and escapes characters
            // outside ISO 8859-1.
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the Spring context of applicationContext.xml, built on first use
     */
    public static synchronized ApplicationContext getSpringAppContext() {
        // Synchronized so that the context, with all its bean definitions, is built only once.
        if (springAppContext == null) {
            springAppContext = new ClassPathXmlApplicationContext("applicationContext.xml");
        }
        return springAppContext;
    }

    /**
     * @return the licence server's answer
     */
    public static boolean isValidLicense() {
        // Asks LicenseServer on every call; nothing is cached here.
        return LicenseServer.isLicenseValid();
    }
}
