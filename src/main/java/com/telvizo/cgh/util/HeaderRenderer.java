/*
 * Renders table header cells by building a new styled, left-aligned label for each request,
 * instead of reusing one component as DefaultTableCellRenderer does.
 */
package com.telvizo.cgh.util;

import com.telvizo.cgh.ui.components.graphicComponents.GPRLabel;
import com.telvizo.cgh.ui.util.UIProperties;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class HeaderRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	/**
	 * Both sizes are public, static and mutable, so a change affects every header built
	 * afterwards.
	 */
	public static Dimension dimension = new Dimension(100,25);
	public static Dimension minDimension = new Dimension(25,25);
        
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    	// Selection, focus, row and column are not used, and the header value must be non-null
    	// because toString is called on it.
    	return HeaderRenderer.getLabelHeader(value.toString());
    	
    }
    public static JLabel getLabelHeader(String text) {
    	// The leading space pads the header text away from the column's left edge.
    	GPRLabel label = new GPRLabel(" " + text);
        UIProperties.setProperties(label, UIProperties.LABELSTYLE.TABLEHEADER);
        label.setPreferredSize(dimension);
        label.setPreferredSize(minDimension);
        
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setVerticalAlignment(SwingConstants.CENTER);
        
        return label;
    }
}
