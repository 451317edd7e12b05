/*
 * STAND-IN for the commercial Centigrade AgilentLaf style control, which no registry serves.
 * The look-and-feel itself is not rebuilt: setStyle only keeps the style name on the component.
 */
package de.centigrade.agilentlaf.support;

import javax.swing.JComponent;

public class AgilentLafControl {

  /** Client property under which the style name is kept. */
  private static final String STYLE_PROPERTY = "agilentlaf.style";

  private static final AgilentLafControl INSTANCE = new AgilentLafControl();

  public static AgilentLafControl get() {
    return INSTANCE;
  }

  public void setStyle(JComponent component, String style) {
    component.putClientProperty(STYLE_PROPERTY, style);
  }
}
