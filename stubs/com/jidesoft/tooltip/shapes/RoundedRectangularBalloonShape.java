/*
 * STAND-IN for JIDE's commercial RoundedRectangularBalloonShape, which jide-oss lacks: the
 * arrow, size, corner and position settings kept as plain values.
 */
package com.jidesoft.tooltip.shapes;

import com.jidesoft.tooltip.BalloonShape;

public class RoundedRectangularBalloonShape implements BalloonShape {

  private double arrowLeftRatio;

  private double arrowRightRatio;

  private double balloonSizeRatio;

  private int cornerSize;

  private int position;

  public void setArrowLeftRatio(double arrowLeftRatio) {
    this.arrowLeftRatio = arrowLeftRatio;
  }

  public void setArrowRightRatio(double arrowRightRatio) {
    this.arrowRightRatio = arrowRightRatio;
  }

  public void setBalloonSizeRatio(double balloonSizeRatio) {
    this.balloonSizeRatio = balloonSizeRatio;
  }

  public void setCornerSize(int cornerSize) {
    this.cornerSize = cornerSize;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
