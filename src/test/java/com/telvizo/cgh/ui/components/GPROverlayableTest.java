/*
 * Checks that GPROverlayable keeps the wrapped field as its actual component and shows a JLabel
 * overlay whose icon and tooltip follow the kind and text given.
 */
package com.telvizo.cgh.ui.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jidesoft.swing.OverlayableUtils;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * A component with a status overlay icon and its tooltip.
 */
class GPROverlayableTest {

    @Test
    void eachKindGivesItsIconAndReplacesThePreviousOverlay() {
        JTextField field = new JTextField();
        GPROverlayable overlayable = new GPROverlayable(field, GPROverlayable.CORRECT, "done");
        assertSame(field, overlayable.getActualComponent());
        JLabel overlay = (JLabel) overlayable.getOverlayComponent();
        assertEquals(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_correct.png"), overlay.getIcon());
        assertEquals("done", overlay.getToolTipText());

        // Icons are looked up by kind, so the loop relies on the kinds running from NONE at index
        // 0 to ATTENTION at index 4; NONE expects no icon.
        String[] icons = {null, "correct", "info", "question", "attention"};
        for (int kind = GPROverlayable.NONE; kind <= GPROverlayable.ATTENTION; kind++) {
            overlayable.setOverlayVisible(kind, "kind " + kind);
            overlay = (JLabel) overlayable.getOverlayComponent();
            assertEquals(icons[kind] == null ? null : OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_" + icons[kind] + ".png"),
                            overlay.getIcon());
            assertEquals("kind " + kind, overlay.getToolTipText());
            // Two children at every kind, the field and one overlay, show that the old overlay is
            // replaced and not stacked.
            assertEquals(2, overlayable.getComponentCount());
            assertSame(overlay, overlayable.getComponent(1));
        }
        // An empty text leaves the overlay with no tooltip at all.
        overlayable.setOverlayVisible(GPROverlayable.INFO, "");
        assertNull(((JLabel) overlayable.getOverlayComponent()).getToolTipText());
    }
}
