/*
 * Button that each constructor makes non-focusable, using a 12-point font derived from the
 * look-and-feel default. setStyle hands styling to BizLaf. getButton builds a text button and
 * applies the UIProperties settings.
 */
package com.telvizo.cgh.ui.components.graphicComponents;

import com.telvizo.cgh.ui.util.IGPRComponent;
import com.telvizo.cgh.ui.util.UIProperties;

import de.centigrade.bizlaf.BizLafControl;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;

public class GPRButton extends JButton implements IGPRComponent {

  private static final long serialVersionUID = -7288473193646489716L;

  public GPRButton() {
    super();
    // Because it is non-focusable, clicking the button leaves keyboard focus where it was.
    setFocusable(false);
    setFont(getFont().deriveFont(12F));
  }


  public GPRButton(Icon icon) {
    super(icon);
    setFocusable(false);
    setFont(getFont().deriveFont(12F));
  }


  public GPRButton(String text) {
    super(text);
    setFocusable(false);
    setFont(getFont().deriveFont(12F));
  }


  public GPRButton(String text, Icon icon) {
    super();
    setModel(new DefaultButtonModel());
    // init is AbstractButton's setup that installs the text and icon on the model set above.
    init(text, icon);
    setFocusable(false);
    setFont(getFont().deriveFont(12F));
  }


  public void setHandCursor() {
    // The cursor applies only while the pointer is over this button.
    setCursor(new Cursor(Cursor.HAND_CURSOR));
  }


  public void setDefaultCursor() {
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }


  @Override
  public void setStyle(String style) {
    BizLafControl.get().setStyle(this, style);
  }


  public static GPRButton getButton(String label) {
    GPRButton button = new GPRButton(label);
    UIProperties.setProperties(button, false);
    return button;
  }


  /**
   * Does nothing for buttons.
   */
  @Override
  public void setComponentProperties(Component components, int labelStyle) {

  }
}
