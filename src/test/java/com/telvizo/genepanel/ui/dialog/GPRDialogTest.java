/*
 * Checks the GPRDialog base class through a minimal subclass. It covers which window owns the
 * dialog for each constructor, that the dialog is modal with a 600 by 500 size and an icon, and
 * that Escape closes it.
 */
package com.telvizo.genepanel.ui.dialog;

import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.onEdt;
import static com.telvizo.SwingTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvizo.framework.main.MainApp;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The modal dialog base, as screens subclass it.
 */
class GPRDialogTest {

    /**
     * The three constructors pass straight to GPRDialog's, and init does nothing, so only the base
     * class behaviour is under test.
     */
    static class Dialog extends GPRDialog {
        private static final long serialVersionUID = 1L;

        Dialog() {
        }

        Dialog(JDialog parent) {
            super(parent);
        }

        Dialog(String ownerName) {
            super(ownerName);
        }

        public void init() {
        }
    }

    @Test
    void escapeClosesTheModalDialog() throws Exception {
        // The no-argument constructor takes MainApp.mainFrame as its owner, so a frame is set
        // first.
        MainApp.mainFrame = callOnEdt(GPRFrame::new);
        Dialog dialog = callOnEdt(Dialog::new);
        assertSame(MainApp.mainFrame, dialog.getOwner());
        assertTrue(dialog.isModal());
        assertEquals(new Dimension(600, 500), dialog.getSize());
        assertNotNull(dialog.getIconImages().get(0));

        // A modal dialog's setVisible blocks until the dialog closes, so it is called later on the
        // event thread while the test waits for the dialog to show.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        waitUntil("the dialog to show", dialog::isShowing);
        // Escape is routed through the root pane's key bindings. The dialog must then be disposed,
        // which makes it no longer displayable.
        onEdt(() -> SwingUtilities.processKeyBindings(new KeyEvent(dialog.getRootPane(), KeyEvent.KEY_PRESSED,
                        System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        waitUntil("the dialog to close", () -> !dialog.isDisplayable());
    }

    @Test
    void ownerIsTheParentDialogOrTheFrameFoundByName() throws Exception {
        Dialog parent = callOnEdt(Dialog::new);
        assertSame(parent, callOnEdt(() -> new Dialog(parent)).getOwner());

        JFrame frame = callOnEdt(JFrame::new);
        frame.setName("ownerFrame");
        // The owner frame is found by name without regard to case: "OWNERFRAME" finds the frame
        // named "ownerFrame".
        Dialog owned = callOnEdt(() -> new Dialog("OWNERFRAME"));
        assertSame(frame, owned.getOwner());
        assertTrue(owned.isModal());
        assertEquals(new Dimension(600, 500), owned.getSize());
    }
}
