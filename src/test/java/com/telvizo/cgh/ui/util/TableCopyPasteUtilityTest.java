/*
 * Checks the clipboard actions that TableCopyPasteUtility registers on a table. Each test builds a
 * small 3 by 3 table on the event thread, selects cells, fires the copy or paste key action
 * directly, and then compares the system clipboard or the table cells. Pasting must skip cells the
 * model locks and must pass values for the last column through the table's validating editor.
 */
package com.telvizo.cgh.ui.util;

import static com.telvizo.SwingTestSupport.callOnEdt;
import static com.telvizo.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvizo.auth.utility.AuthUtility;
import com.telvizo.cgh.ui.components.renderereditors.IValidatorEditor;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import org.junit.jupiter.api.Test;

/**
 * Copy and paste of table cells as tab-separated text.
 */
class TableCopyPasteUtilityTest {

    /** A cell editor that checks pasted values, as screens hand one in; it notes what it checked. */
    static class Validator extends DefaultCellEditor implements IValidatorEditor {
        private static final long serialVersionUID = 1L;
        /**
         * The list is static, so it gathers values from every Validator and every test in this
         * class; only the paste test validates anything, so its assertion can expect the exact
         * list.
         */
        static final List<String> checked = new ArrayList<>();

        Validator() {
            super(new JTextField());
        }

        public String validateAndSet(String value) {
            checked.add(value);
            return "checked " + value;
        }
    }

    /** A 3 by 3 table whose first column cannot be edited and whose last goes through a Validator. */
    private static JTable table() throws Exception {
        return callOnEdt(() -> {
            DefaultTableModel model = new DefaultTableModel(new Object[][] {{"a", "b", "c"}, {"d", "e", "f"}, {"g", "h", "i"}},
                            new Object[] {"One", "Two", "Three"}) {
                private static final long serialVersionUID = 1L;

                public boolean isCellEditable(int row, int column) {
                    // Column 0 reports itself read-only, so a paste must leave "a", "d" and "g"
                    // untouched.
                    return column > 0;
                }
            };
            JTable table = new JTable(model) {
                private static final long serialVersionUID = 1L;
                private final Validator validator = new Validator();

                // The same Validator instance is handed out for every row of column 2; the other
                // columns use the table's default editor.
                public TableCellEditor getCellEditor(int row, int column) {
                    return column == 2 ? validator : super.getCellEditor(row, column);
                }
            };
            // Registration has to happen here, because press() looks the actions up by keystroke.
            TableCopyPasteUtility.registerTableWithCopyPasteEvents(table);
            return table;
        });
    }

    private static void press(JTable table, char key, String command) throws Exception {
        // The mask must match how the keystrokes were registered: Ctrl on Windows and Meta
        // elsewhere. The char 'C' or 'V' widens to the key code VK_C or VK_V, and false asks for
        // the key-press stroke.
        int mask = AuthUtility.isWin32 ? InputEvent.CTRL_MASK : InputEvent.META_MASK;
        onEdt(() -> table.getActionForKeyStroke(KeyStroke.getKeyStroke(key, mask, false))
                        .actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, command)));
    }

    @Test
    void copyGivesTheSelectedCellsAsTabSeparatedRows() throws Exception {
        JTable table = table();
        onEdt(() -> {
            table.setRowSelectionInterval(0, 1);
            table.setColumnSelectionInterval(1, 2);
        });
        press(table, 'C', "Copy");
        // Rows 0 to 1 and columns 1 to 2 give two rows of two cells. Cells are joined by tabs, and
        // every row ends with a newline, the last one included.
        assertEquals("b\tc\ne\tf\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void pasteFillsFromTheSelectedCellThroughTheValidatorSkippingLockedAndOutsideCells() throws Exception {
        JTable table = table();
        StringSelection text = new StringSelection("1\t2\t3\n4\t5\t6\n7\t8\t9\n");
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(text, text);
        onEdt(() -> {
            table.setRowSelectionInterval(1, 1);
            table.setColumnSelectionInterval(0, 0);
        });
        // Pasting starts at the selected cell (1, 0). Clipboard row "1 2 3" lands on table row 1:
        // "1" hits the locked column and is skipped, "2" goes to column 1, and "3" goes through
        // the validator to column 2. Row "4 5 6" does the same on table row 2. Row "7 8 9" would
        // fall below the last row and is dropped.
        press(table, 'V', "Paste");
        assertEquals(List.of("3", "6"), Validator.checked);
        Object[][] expected = {{"a", "b", "c"}, {"d", "2", "3"}, {"g", "5", "6"}};
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                assertEquals(expected[row][column], table.getValueAt(row, column));
            }
        }
    }
}
