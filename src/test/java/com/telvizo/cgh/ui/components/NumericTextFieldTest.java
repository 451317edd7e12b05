/*
 * Checks NumericTextField by inserting text on the event thread: digits up to the constructor's
 * limit, and a non-digit that brings up an option pane.
 */
package com.telvizo.cgh.ui.components;

import static com.telvizo.SwingTestSupport.answerOptionPane;
import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.findShowing;
import static com.telvizo.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.telvizo.genepanel.utility.Messages;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A text field that takes digits only, up to its limit.
 */
class NumericTextFieldTest {

    @Test
    void takesDigitsWithinTheLimit() throws Exception {
        NumericTextField field = callOnEdt(() -> new NumericTextField(4));
        // Two inserts of two digits fill the limit of 4 exactly and read back as 1234.
        onEdt(() -> field.replaceSelection("12"));
        onEdt(() -> field.replaceSelection("34"));
        assertEquals(1234, field.getNumber());
    }

    @Test
    void refusesLongerInputQuietlyAndANonDigitWithTheErrorDialog() throws Exception {
        NumericTextField field = callOnEdt(() -> new NumericTextField(3));
        onEdt(() -> field.replaceSelection("12"));
        // With a limit of 3, "34" would make four characters, so the whole insert is dropped
        // rather than cut to "123", and no pane opens.
        onEdt(() -> field.replaceSelection("34"));
        assertNull(findShowing(JOptionPane.class, pane -> true));
        assertEquals("12", field.getText());

        // This uses invokeLater because the modal pane would block onEdt until it is answered.
        SwingUtilities.invokeLater(() -> field.replaceSelection("a"));
        assertEquals(Messages.getMessage(150755), answerOptionPane(JOptionPane.OK_OPTION));
        assertEquals("12", field.getText());

        NumericTextField silent = callOnEdt(() -> new NumericTextField(3, " "));
        // onEdt returning shows that no modal pane opened, yet the "1" of "1a" is refused along
        // with the letter.
        onEdt(() -> silent.replaceSelection("1a"));
        assertEquals("", silent.getText());
    }
}
