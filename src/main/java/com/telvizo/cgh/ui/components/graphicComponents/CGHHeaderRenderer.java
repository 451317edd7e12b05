/*
 * Table header renderer that ignores selection, focus, row and column. It returns the label
 * HeaderRenderer builds from the value's text. The constructors only record the two flags, and
 * showTooltipOnHeader can be read and changed later.
 */
package com.telvizo.cgh.ui.components.graphicComponents;

import com.telvizo.cgh.util.HeaderRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CGHHeaderRenderer extends DefaultTableCellRenderer {

  private static final long serialVersionUID = -4242089027268139066L;
  boolean showTooltipOnHeader = false;
  boolean headerBlackOut = false;


  public CGHHeaderRenderer() {
    super();
  }


  public CGHHeaderRenderer(boolean showTooltipOnHeader) {
    this.showTooltipOnHeader = showTooltipOnHeader;
  }
  
  public CGHHeaderRenderer(boolean showTooltipOnHeader, boolean headerBlackOut) {
    this.showTooltipOnHeader = showTooltipOnHeader;
    this.headerBlackOut = headerBlackOut;
  }


  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    // The header's look comes entirely from HeaderRenderer, not from this renderer's own label
    // state.
    return HeaderRenderer.getLabelHeader(value.toString());
  }


  public boolean isShowTooltipOnHeader() {
    return showTooltipOnHeader;
  }


  public void setShowTooltipOnHeader(boolean showTooltipOnHeader) {
    this.showTooltipOnHeader = showTooltipOnHeader;
  }
}
