/*
 * Checks balloon tips on labels in a shown frame. An SCBalloonTipBox must appear only after its
 * delay, be built on the event thread, and have a checkbox that writes a local user setting.
 * ContextHelper help shown by Ctrl+H must appear once per visible registered label, with its
 * latest text.
 */
package com.telvizo.cgh.ui.components.graphicComponents;

import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.find;
import static com.telvizo.SwingTestSupport.findShowing;
import static com.telvizo.SwingTestSupport.onEdt;
import static com.telvizo.SwingTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.popup.JidePopup;
import com.telvizo.cgh.ui.components.graphicComponents.help.ContextHelper;
import com.telvizo.framework.main.MainApp;
import com.telvizo.genepanel.utility.Messages;

import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Balloon tips on a component, after a delay or on Ctrl+H.
 */
class BalloonHelpTest {

    private JLabel label;
    /**
     * This label is added to the frame but not visible, so it tests that help for an unseen
     * component never shows.
     */
    private JLabel hidden;

    @BeforeEach
    void showLabels() throws Exception {
        onEdt(() -> {
            JFrame frame = new JFrame();
            frame.setLayout(new FlowLayout());
            label = new JLabel("labelled");
            hidden = new JLabel("hidden");
            hidden.setVisible(false);
            frame.add(label);
            frame.add(hidden);
            frame.setSize(400, 200);
            frame.setVisible(true);
        });
    }

    /**
     * Gives the showing popup owned by the label in any window, or null; it is used both to wait
     * for a balloon and to check that there is none.
     */
    private static JidePopup balloonOf(JLabel owner) {
        return findShowing(JidePopup.class, popup -> popup.getOwner() == owner);
    }

    @Test
    void balloonShowsAfterTheDelayAndItsBoxTurnsTheNoticesOff() throws Exception {
        AtomicBoolean builtOnEventThread = new AtomicBoolean();
        SCBalloonTipBox box = callOnEdt(() -> new SCBalloonTipBox(label, "<html>A balloon tip of some length for the label</html>",
                        SCBalloonTipBox.LEFT, 1000, true) {
            // Records whether the balloon is built on the event thread, then builds it as usual.
            public void popupBalloonTipBox(JPanel content, JComponent comp) {
                builtOnEventThread.set(SwingUtilities.isEventDispatchThread());
                super.popupBalloonTipBox(content, comp);
            }
        });
        long start = System.currentTimeMillis();
        // This is called from the test thread, so the check below shows that the box moves the
        // building onto the event thread itself.
        box.show();
        waitUntil("the balloon", () -> balloonOf(label) != null);
        // The 1000 given to the box is the least time before the balloon shows.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertTrue(builtOnEventThread.get());

        JCheckBox dontShowAgain = find(balloonOf(label), JCheckBox.class, c -> c.getText().equals(Messages.getMessage(151674)));
        // The click stores "false" under the setting key, which is read back from the shared local
        // user settings.
        onEdt(dontShowAgain::doClick);
        assertEquals("false", MainApp.getLocalUserSetting().get("DISPLAY_CHEBOX_IN_SOFT_NOTIFICATION"));
    }

    @Test
    void ctrlHShowsTheHelpOfVisibleRegisteredComponentsAndRegisteringAgainReplacesIt() throws Exception {
        ContextHelper helper = ContextHelper.getInstance();
        helper.registerCompForHelp(label, new String[] {"first help text for the label"});
        helper.registerCompForHelp(label, new String[] {"second help text for the label", "3"});
        helper.registerCompForHelp(hidden, new String[] {"help of a hidden label"});
        // Ctrl+H goes to the label as a press and then a release, each dispatched on the event
        // thread.
        for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
            onEdt(() -> label.dispatchEvent(new KeyEvent(label, id, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_H, 'h')));
        }

        waitUntil("the help balloon", () -> balloonOf(label) != null);
        // the test never matches, so find walks every window's popups and counts the label's
        AtomicInteger balloons = new AtomicInteger();
        for (Window window : Window.getWindows()) {
            find(window, JidePopup.class, popup -> popup.isShowing() && popup.getOwner() == label && balloons.incrementAndGet() < 0);
        }
        // Only one balloon shows for the label, though it was registered twice.
        assertEquals(1, balloons.get());
        // The balloon holds the second registration's text, and no pane shows the first.
        assertTrue(find(balloonOf(label), JEditorPane.class, p -> true).getText().contains("second help text"));
        assertNull(findShowing(JEditorPane.class, p -> p.getText().contains("first help text")));
        // The hidden label gets no balloon, though it is registered.
        assertNull(balloonOf(hidden));
    }
}
