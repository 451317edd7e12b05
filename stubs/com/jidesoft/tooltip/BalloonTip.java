/*
 * STAND-IN for JIDE's commercial BalloonTip, which jide-oss lacks. It shows its content in a
 * jide-oss JidePopup at the given point; the shape and shadow are kept as plain values and not
 * painted.
 */
package com.jidesoft.tooltip;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class BalloonTip {

  private final JComponent content;

  private final ShadowSettings shadowSettings = new ShadowSettings();

  private BalloonShape balloonShape;

  public BalloonTip(JComponent content) {
    this.content = content;
  }

  /** Called on each new popup before it shows; subclasses adjust it here. */
  protected void customizePopup(JidePopup popup) {
  }

  public ShadowSettings getShadowSettings() {
    return shadowSettings;
  }

  public void setBalloonShape(BalloonShape balloonShape) {
    this.balloonShape = balloonShape;
  }

  /** Shows the balloon with no owner, where the popup places itself. */
  public void show() {
    createPopup(null).showPopup();
  }

  /**
   * Shows the balloon at the point (x, y) of the owner component, moved left as far as it needs to
   * stay on the owner's screen.
   */
  public void show(Component owner, int x, int y) {
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, owner);
    JidePopup popup = createPopup(owner);
    Rectangle screen = owner.getGraphicsConfiguration().getBounds();
    int left = Math.min(point.x, screen.x + screen.width - popup.getPreferredSize().width);
    popup.showPopup(left, point.y, owner);
  }

  private JidePopup createPopup(Component owner) {
    JidePopup popup = new JidePopup();
    popup.getContentPane().setLayout(new BorderLayout());
    popup.getContentPane().add(content, BorderLayout.CENTER);
    popup.setOwner(owner);
    customizePopup(popup);
    return popup;
  }
}
