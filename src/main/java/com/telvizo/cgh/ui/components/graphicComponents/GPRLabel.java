/*
 * Label whose factory getLabel sets black text and applies the plain label style from
 * UIProperties. setStyle passes a style name to BizLaf.
 */
package com.telvizo.cgh.ui.components.graphicComponents;

import com.telvizo.cgh.ui.util.IGPRComponent;
import com.telvizo.cgh.ui.util.UIProperties;

import de.centigrade.bizlaf.BizLafControl;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * Custom Label class
 * 
 * 
 */
public class GPRLabel extends JLabel implements IGPRComponent {

  private static final long serialVersionUID = 7413914099670653667L;

  public GPRLabel(String name) {
    super(name);
  }


  public static GPRLabel getLabel(String label) {
    GPRLabel jlabel = new GPRLabel(label);
    // UIProperties runs after this, so any color it applies takes precedence.
    jlabel.setForeground(Color.BLACK);
    UIProperties.setProperties(jlabel, UIProperties.LABELSTYLE.PLAIN);
    return jlabel;
  }


  /**
   * Does nothing; labels get their settings from getLabel instead.
   */
  @Override
  public void setComponentProperties(Component components, int labelStyle) {

  }


  @Override
  public void setStyle(String style) {
    BizLafControl.get().setStyle(this, style);

  }

}
