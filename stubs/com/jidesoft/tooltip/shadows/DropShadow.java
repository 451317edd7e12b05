/*
 * STAND-IN for JIDE's commercial DropShadow, which jide-oss lacks: offsets and scale kept as plain
 * values.
 */
package com.jidesoft.tooltip.shadows;

public class DropShadow {

  private int xOffset;

  private int yOffset;

  private double scale;

  public void setXOffset(int xOffset) {
    this.xOffset = xOffset;
  }

  public void setYOffset(int yOffset) {
    this.yOffset = yOffset;
  }

  public void setScale(double scale) {
    this.scale = scale;
  }
}
