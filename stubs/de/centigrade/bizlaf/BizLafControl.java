/*
 * STAND-IN for the commercial Centigrade BizLaf look-and-feel control, which no registry serves.
 * The look-and-feel itself is not rebuilt: setStyle only keeps the style name on the component.
 */
package de.centigrade.bizlaf;

import javax.swing.JComponent;

public class BizLafControl {

  /** Client property under which the style name is kept. */
  private static final String STYLE_PROPERTY = "bizlaf.style";

  private static final BizLafControl INSTANCE = new BizLafControl();

  public static BizLafControl get() {
    return INSTANCE;
  }

  public void setStyle(JComponent component, String style) {
    component.putClientProperty(STYLE_PROPERTY, style);
  }
}
