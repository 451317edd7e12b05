/*
 * Checks the shared Swing builders that screens use for titled description boxes, collapsible HTML
 * notes and table headers. Each test calls a static helper of SureCallViewUtils directly and
 * inspects the components it returns, without showing a window. The header test also checks how
 * columns are looked up by view position and by model position after a column is moved.
 */
package com.telvizo.cgh.ui.util;

import static com.telvizo.SwingTestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.pane.CollapsiblePane;
import com.telvizo.cgh.ui.components.graphicComponents.CGHHeaderRenderer;
import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

/**
 * The view helpers that screens build their boxes and tables with.
 */
class SureCallViewUtilsTest {

    @Test
    void descriptionBoxHoldsTheTitleBarAndTheDescriptionThatAreGiven() {
        // With both a title and a description, the panel holds exactly two children: the title bar
        // at index 0 and the description label at index 1.
        GPRPanel box = SureCallViewUtils.createDescriptionBoxes(" Samples", "All samples of the run");
        assertEquals(2, box.getComponentCount());
        CollapsiblePane titleBar = (CollapsiblePane) box.getComponent(0);
        // Giving the title bar a size and laying it out first lets the paint below place its
        // children within a 300 by 40 area.
        titleBar.setSize(300, 40);
        titleBar.doLayout();
        // painting lays the title label over the title bar's own
        titleBar.paint(new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
        // The leading space in " Samples" is kept as given, so the label is matched on that exact
        // text.
        assertNotNull(find(titleBar, JLabel.class, label -> label.getText().equals(" Samples")));
        assertFalse(titleBar.isCollapsible());
        assertEquals("All samples of the run", ((JLabel) box.getComponent(1)).getText());

        // An empty title leaves out the title bar, so the description label moves to index 0.
        GPRPanel descriptionOnly = SureCallViewUtils.createDescriptionBoxes("", "Only a description");
        assertTrue(descriptionOnly.getComponent(0) instanceof JLabel);
        // A null description leaves out the label, so only the title bar remains.
        GPRPanel titleOnly = SureCallViewUtils.createDescriptionBoxes(" Title", null);
        assertEquals(1, titleOnly.getComponentCount());
        assertTrue(titleOnly.getComponent(0) instanceof CollapsiblePane);
    }

    @Test
    void collapsibleBoxShowsItsHtmlOnlyWhenExpanded() throws Exception {
        // The body is the pane's first child, an editor pane holding the HTML; it starts hidden
        // and shows once the pane is expanded.
        CollapsiblePane pane = SureCallViewUtils.createCollapsibleDescriptionBoxes("Notes", "<b>read me</b>", null, true, true);
        JEditorPane body = (JEditorPane) pane.getComponent(0);
        assertTrue(body.getText().contains("read me"));
        assertFalse(body.isVisible());
        pane.setCollapsed(false);
        assertTrue(body.isVisible());
        // With a null title and the last flag false, no pane is built and null comes back.
        assertNull(SureCallViewUtils.createCollapsibleDescriptionBoxes(null, "text", null, true, false));
    }

    @Test
    void everyColumnGetsAHeaderRendererAndColumnsAreFoundByName() {
        JTable table = new JTable(new Object[][] {{1, 2, 3}}, new Object[] {"Gene", "Exon", "Depth"});
        // After this call, each column's renderer is a CGHHeaderRenderer that puts a space before
        // the header text ("Gene" shows as " Gene"), and each column's minimum width is 100.
        SureCallViewUtils.setHeaderRendererForTable(table, true);
        for (int i = 0; i < 3; i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            // Row -1 asks the renderer for the header cell of column i.
            Component header = column.getHeaderRenderer().getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, i);
            assertTrue(column.getHeaderRenderer() instanceof CGHHeaderRenderer);
            assertEquals(" " + table.getColumnName(i), ((JLabel) header).getText());
            assertEquals(100, column.getMinWidth());
        }

        // Moving "Depth" from view position 2 to 0 splits view order from model order. The view
        // lookup ignores case and now gives 0 for "DEPTH". The model lookup still gives 2 and
        // needs the exact case, so "depth" gives -1.
        table.moveColumn(2, 0);
        assertEquals(0, SureCallViewUtils.getTableIndexForColumnName(table, "DEPTH"));
        assertEquals(-1, SureCallViewUtils.getTableIndexForColumnName(table, "Missing"));
        assertEquals(2, SureCallViewUtils.getColumnIndexForModel(table.getModel(), "Depth"));
        assertEquals(-1, SureCallViewUtils.getColumnIndexForModel(table.getModel(), "depth"));
    }

    @Test
    void manyColumnsTurnAutoResizeOff() {
        // Eleven columns end with AUTO_RESIZE_LAST_COLUMN, which is not JTable's default mode, so
        // the helper sets it. From twelve columns on, auto resize is turned off.
        JTable eleven = new JTable(1, 11);
        SureCallViewUtils.resizeColumn(eleven, null);
        assertEquals(JTable.AUTO_RESIZE_LAST_COLUMN, eleven.getAutoResizeMode());
        JTable twelve = new JTable(1, 12);
        SureCallViewUtils.resizeColumn(twelve, null);
        assertEquals(JTable.AUTO_RESIZE_OFF, twelve.getAutoResizeMode());
    }
}
