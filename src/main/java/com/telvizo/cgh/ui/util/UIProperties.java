/*
 * Shared fonts, a border color and static helpers that give buttons, labels, table headers, scroll
 * panes and title panels a common look through the BizLaf style keys. Two of the fonts take their
 * face from PipelineUtil properties when the class is first loaded. The helpers style the
 * component passed in and return nothing; only createTitlePanes builds and returns a new
 * component.
 */
package com.telvizo.cgh.ui.util;

import com.telvizo.cgh.ui.components.graphicComponents.GPRButton;
import com.telvizo.cgh.ui.components.graphicComponents.GPRLabel;
import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;
import com.telvizo.cgh.ui.components.graphicComponents.GPRScrollPane;
import com.telvizo.cgh.util.HeaderRenderer;
import com.telvizo.genepanel.utility.PipelineUtil;

import de.centigrade.bizlaf.BizLafControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UIProperties {

    /**
     * These fields are public, static and not final, so reassigning one changes what every later
     * setProperties call applies. The property faces are read once at class initialization, so
     * later property changes are not seen.
     */
    public static Font FONT_MENUBAR  = new Font(PipelineUtil.getProperty("MAIN_MENU_FONT_FACE"),
            Font.BOLD, 13);
    public static Font FONT_BUTTON_HEAVY = new Font("Dialog", Font.BOLD, 12);
    public static Font FONT_BUTTON_PLAIN = new Font(PipelineUtil.getProperty("DEFAULT_FONT_FACE"), Font.PLAIN, 13);
    
    public static Color BUTTON_BOUNDARY_COLOR = new Color ( 228, 232, 237);
    
    
    public enum COMBOSTYLE
    { PLAIN , SPLIT };
    
    public enum LABELSTYLE
    { HEADER1 , HEADER2, TABLEHEADER, PLAIN, BOLD };
    
    /**
     * A heavy button gets the fixed Dialog bold 12 font, and any other button gets the configured
     * face, plain, at 13. Buttons are made non-focusable, so clicking one never takes keyboard
     * focus from the field being edited.
     */
    public static void setProperties(GPRButton button, boolean heavy) {
        button.setFocusable(false);
        if (heavy) {
            button.setFont(FONT_BUTTON_HEAVY);
        } else {
            button.setFont(FONT_BUTTON_PLAIN);
        }
    }
    
    public static void setProperties(JComboBox combo, COMBOSTYLE style)
    {
    }
    
    public static void setProperties(GPRLabel label, LABELSTYLE style) {
        BizLafControl.get().setStyle(label, ":bizlaf:FormValue");
    }
    
    /**
     * Only the columns in the model at call time get a HeaderRenderer, so columns added afterwards
     * keep the table's default header look. Each column receives its own renderer instance.
     */
    public static void setProperties(JTable table)
    {
        TableColumnModel columnModel = table.getColumnModel();
        
        for(int i=0; i<columnModel.getColumnCount(); i++)
        {
            TableColumn column = columnModel.getColumn(i);
            column.setHeaderRenderer(new HeaderRenderer());
        }
    }
    
    public static void setProperties(GPRScrollPane scrollpane) {
        BizLafControl.get().setStyle(scrollpane, ":bizlaf:PlainBright");
        // The raised bevel border set here replaces any border the style applied, with gray
        // highlights and dark gray shadows.
        scrollpane.setBorder(new BevelBorder(BevelBorder.RAISED, Color.GRAY, Color.DARK_GRAY));
    }
    
    /**
     * Creates a panel showing the given title.
     */
    public static GPRPanel createTitlePanes(String title, boolean isSurroundedBorder) {
        GPRPanel pnl = new GPRPanel(new BorderLayout());
        pnl.setStyle(":bizlaf:Main");
        // The leading space keeps the title off the left edge, and the 5-pixel struts above and
        // below give the label vertical padding inside the bevel.
        GPRLabel lbl = new GPRLabel(" " + title);
        pnl.setBorder(new BevelBorder(BevelBorder.RAISED));
        pnl.add(Box.createVerticalStrut(5), BorderLayout.NORTH);
        pnl.add(lbl, BorderLayout.CENTER);
        pnl.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
        return pnl;
    }
    

    public static void setDefaultStyle(JComponent component) {
        // Applies the toolbar sub-panel style key defined on GPRPanel to any component.
        BizLafControl.get().setStyle(component, GPRPanel.TOOLBAR_SUB_PANEL);
    }
}
