/*
 * Scroll pane wrapping the given view. getScrollPane applies the UIProperties defaults, and
 * setStyle passes a style name to BizLaf.
 */
package com.telvizo.cgh.ui.components.graphicComponents;

import com.telvizo.cgh.ui.util.IGPRComponent;
import com.telvizo.cgh.ui.util.UIProperties;

import de.centigrade.bizlaf.BizLafControl;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Customized JScrollPane
 * 
 */
public class GPRScrollPane extends JScrollPane implements IGPRComponent {

  private static final long serialVersionUID = -8304491136959233673L;

  public GPRScrollPane(Component component) {
    super(component);
  }


  @Override
  public void setStyle(String style) {
    BizLafControl.get().setStyle(this, style);
  }


  /**
   * Use this factory when the shared UIProperties settings are wanted; the constructor alone
   * applies none of them.
   */
  public static GPRScrollPane getScrollPane(Component component) {
    GPRScrollPane pane = new GPRScrollPane(component);
    UIProperties.setProperties(pane);
    return pane;
  }


  /**
   * Does nothing for scroll panes.
   */
  @Override
  public void setComponentProperties(Component components, int labelStyle) {

  }

}
