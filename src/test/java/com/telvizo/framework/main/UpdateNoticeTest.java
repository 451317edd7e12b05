/*
 * Checks the update balloon shown next to the help label of each main menu. A local HTTP server
 * hands out one posted version per request from a queue, and a system property points the version
 * URL at that server. Six menus are started 4 seconds apart, so each one reads the next version in
 * turn. A polling helper notes which help labels ever own a showing balloon, and the test compares
 * that set and the saved settings at the end.
 */
package com.telvizo.framework.main;

import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.find;
import static com.telvizo.SwingTestSupport.findShowing;
import static com.telvizo.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jidesoft.popup.JidePopup;
import com.sun.net.httpserver.HttpServer;
import com.telvizo.genepanel.ui.view.HelpUIResource;
import com.telvizo.genepanel.ui.view.MainMenuPanel;
import com.telvizo.genepanel.utility.Messages;

import java.awt.Component;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The update notice: 30 s after each start the posted version is read; starts 4 s apart read,
 * in turn, the versions below from a server on this machine.
 */
class UpdateNoticeTest {

    @Test
    void balloonShowsForANewerVersionUntilTurnedOffForIt() throws Exception {
        // newer; the same after "don't show again"; newer again; equal; older; malformed
        ConcurrentLinkedQueue<String> posted = new ConcurrentLinkedQueue<>(Arrays.asList("2.0.0", "2.0.0", "2.1", " 1.0.0\n", "0.9.9", "2.x"));
        // Port 0 lets the system pick a free port, which is read back to build the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.txt", exchange -> {
            // Each request takes the next queued version, so the order of the six reads decides
            // which menu gets which text.
            byte[] body = posted.poll().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("NEWS_UPDATE_VERSION_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
        try {
            List<Component> helpLabels = new ArrayList<>();
            // The first menu comes from MainApp's own window; the other five are built from fresh
            // Spring contexts, each in a frame of its own.
            onEdt(MainApp::showMainWindow);
            helpLabels.add(helpLabel((MainMenuPanel) MainApp.getSpringAppContext().getBean("mainMenu")));
            for (int i = 1; i < 6; i++) {
                // The 4 second gaps keep each menu's read after the previous one, so menu i gets
                // the i-th version. Menus 0 and 2 get newer versions, menu 1 gets the same 2.0.0
                // after the balloon is turned off, menu 3 gets an equal version, menu 4 an older
                // one, and menu 5 the malformed one.
                Thread.sleep(4000);
                helpLabels.add(callOnEdt(() -> {
                    MainMenuPanel menu = (MainMenuPanel) new ClassPathXmlApplicationContext("applicationContext.xml").getBean("mainMenu");
                    menu.init();
                    JFrame frame = new JFrame();
                    frame.add(menu);
                    frame.setSize(900, 300);
                    frame.setVisible(true);
                    return helpLabel(menu);
                }));
            }

            Set<Component> balloonOwners = new HashSet<>();
            // Waits up to 40 s for the first balloon, which comes from menu 0. "Don't show again"
            // has to be clicked before menu 1 reads 2.0.0 about 4 s later.
            waitUntilBalloonOwners(helpLabels, balloonOwners, () -> !balloonOwners.isEmpty(), 40000);
            JidePopup balloon = findShowing(JidePopup.class, p -> p.getOwner() == helpLabels.get(0));
            JCheckBox dontShowAgain = find(balloon, JCheckBox.class, b -> b.getText().equals(Messages.getMessage(151674)));
            onEdt(dontShowAgain::doClick);
            // Turning the balloon off is saved as "false" under
            // DISPLAY_CHEBOX_IN_SOFT_NOTIFICATION in the user settings.
            assertEquals("false", MainApp.getLocalUserSetting().get("DISPLAY_CHEBOX_IN_SOFT_NOTIFICATION"));

            // The first wait ends once all six versions are taken. The second runs 4 s more with a
            // condition that never holds, so a balloon from the last read can still be noted.
            waitUntilBalloonOwners(helpLabels, balloonOwners, () -> posted.isEmpty(), 40000);
            waitUntilBalloonOwners(helpLabels, balloonOwners, () -> false, 4000);
            // Only menus 0 and 2 showed a balloon. The last text read, "2.x", is what the settings
            // hold under NEWS_UPDATE_VERSION_URL.
            assertEquals(Set.of(helpLabels.get(0), helpLabels.get(2)), balloonOwners);
            assertEquals("2.x", MainApp.getLocalUserSetting().get("NEWS_UPDATE_VERSION_URL"));
        } finally {
            server.stop(0);
            System.clearProperty("NEWS_UPDATE_VERSION_URL");
        }
    }

    private static Component helpLabel(MainMenuPanel menu) {
        return ((HelpUIResource) menu.getTabTrailingComponent()).getHelpLabel();
    }

    /** Notes the help labels that show a balloon, until the condition holds or the time is up. */
    private static void waitUntilBalloonOwners(List<Component> helpLabels, Set<Component> owners, BooleanSupplier condition,
                    long millis) throws InterruptedException {
        // The condition is checked before each round, so a condition that is already true returns
        // at once. Reaching the deadline ends the loop without failing and leaves the caller's
        // assertions to judge. Each round scans every label and then sleeps 100 ms, and the owners
        // set only grows.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            for (Component label : helpLabels) {
                if (findShowing(JidePopup.class, popup -> popup.getOwner() == label) != null) {
                    owners.add(label);
                }
            }
            Thread.sleep(100);
        }
    }
}
