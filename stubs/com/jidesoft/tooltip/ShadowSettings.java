/*
 * STAND-IN for JIDE's commercial ShadowSettings, which jide-oss lacks: the shadow's colour and
 * opacity, kept as plain values.
 */
package com.jidesoft.tooltip;

import java.awt.Color;

public class ShadowSettings {

  private Color color;

  private float opacity;

  public void setColor(Color color) {
    this.color = color;
  }

  public void setOpacity(float opacity) {
    this.opacity = opacity;
  }
}
