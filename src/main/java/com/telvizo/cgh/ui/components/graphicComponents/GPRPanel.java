package com.telvizo.cgh.ui.components.graphicComponents;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.cgh.ui.util.GPRFontUtil;
import com.telvizo.cgh.ui.util.IGPRComponent;
import com.telvizo.framework.main.MainApp;
import com.telvizo.genepanel.help.HelpEngine;
import com.telvizo.genepanel.ui.view.MainMenuPanel;
import com.telvizo.genepanel.ui.view.SubMenuPanel;
import com.telvizo.genepanel.utility.Messages;
import com.telvizo.genepanel.utility.PipelineUtil;
import com.jidesoft.swing.JideTitledBorder;
import com.jidesoft.swing.PartialEtchedBorder;
import com.jidesoft.swing.PartialLineBorder;

import de.centigrade.agilentlaf.support.AgilentLafControl;
import de.centigrade.bizlaf.BizLafControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Customized JPanel
 * 
 */
public class GPRPanel extends JPanel implements IGPRComponent {

  private static final long serialVersionUID = 2695829349641248760L;

  /** specifying type of panel */
  public static String BASE_PANEL = ":bizlaf:Standard";

  public static String TOOLBAR_PANEL = ":bizlaf:Standard";

  public static String TOOLBAR_SUB_PANEL = ":bizlaf:Standard";

  public static String DESCRIPTION_BOX = ":agilentlaf:Introduction";

  public static String BUTTON_PANEL = ":bizlaf:Standard";

  /** constant values of border styles */
  public static final Border Panel_Rounded_Border =
      new PartialLineBorder(new Color(202, 200, 203), 1, true);

  public static final Border Panel_North_Border =
      new PartialLineBorder(new Color(202, 200, 203), 1, PartialLineBorder.NORTH);

  public static final Border Panel_Rounded_With_Black_Border =
  new PartialLineBorder(Color.black, 1, true);
  
  /**
   * Calls this(true), which already registers the listener, so the second call does nothing.
   */
  public GPRPanel() {
    this(true);
    setListeners();
  }


  /**
   * A base panel keeps the default look; any other panel gets the toolbar sub panel style.
   */
  public GPRPanel(boolean isBasePanel) {
    if (!isBasePanel) {
      setCustomStyle();
    }
    setListeners();
  }


  /**
   * Always applies the custom style, unlike the boolean constructors.
   */
  public GPRPanel(LayoutManager mgr) {
    super(mgr);
    setCustomStyle();
    setListeners();
  }


  public GPRPanel(boolean isBasePanel, LayoutManager mgr) {
    super(mgr);
    if (!isBasePanel) {
      setCustomStyle();
    }
    setListeners();
  }


  /** Set once the F1 dispatcher is registered. */
  private static boolean listenersSet;

  /**
   * Registers the application-wide key dispatcher on the first call only. It consumes F1 on
   * release: it opens context help when VIEW_F1_KEY_HELP is "true" and otherwise shows an info
   * dialog. All other keys pass through.
   */
  public static void setListeners() {
    if (listenersSet) {
      return;
    }
    listenersSet = true;
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
        new KeyEventDispatcher() {

          @Override
          public boolean dispatchKeyEvent(KeyEvent ke) {
            if (ke.getID() == KeyEvent.KEY_RELEASED && ke.getKeyCode() == KeyEvent.VK_F1) {
              // The property is compared by calling equals on it, so a missing property value
              // throws here.
              if (PipelineUtil.getProperty("VIEW_F1_KEY_HELP").equals(Boolean.TRUE.toString())) // if F1 help is enabled.
                try {
                  HelpEngine.getInstance();
                  HelpEngine.openHelp(getSelectedTab());
                  return true;
                } catch (Exception e) {
                  e.printStackTrace();
                  return false;
                }
              else {
                JOptionPane.showMessageDialog(MainApp.mainFrame,
                    Messages.getMessage(151010),
                    Messages.getMessage(150075),
                    JOptionPane.INFORMATION_MESSAGE);
                return true;
              }

            } else {
              return false;
            }

          }
        });
  }


  /**
   * Builds the help key as the main menu index, plus "|" and the sub menu index for the visible
   * tab. For example, menu 3 with sub tab 1 gives "3|1". When menu 2 is selected and one of its
   * components is not a sub menu, the suffix becomes the message text instead. A later matching
   * component overwrites an earlier suffix.
   */
  static String getSelectedTab() {
    String tabSelected = null, subSelected = "";
    MainMenuPanel mainMenu =
        (MainMenuPanel) MainApp.getSpringAppContext().getBean("mainMenu");
    tabSelected = "" + mainMenu.getSelectedIndex();
    for (Component component : mainMenu.getComponents()) {
      if (component instanceof TabPanel) {
        TabPanel tabPanel = (TabPanel) component;
        if (tabPanel.isShowing()) {
          for (Component subComponent : tabPanel.getComponents()) {
            if (subComponent instanceof SubMenuPanel) {
              SubMenuPanel subMenuPanel = (SubMenuPanel) subComponent;
              subSelected = "|" + subMenuPanel.getSelectedTab().intValue();
            } else {
              if (tabSelected.equals("2")) {
                subSelected = "|" + Messages.getMessage(151039);
              }
            }
          }
        }
      }

    }
    if (subSelected != null) {
      tabSelected = tabSelected + subSelected;
    }
    System.out.println(tabSelected);
    return tabSelected;
  }


  /**
   * <B>Description :</B> Returns current selected Tab
   * 
   * @return String of selected Tab along with sub-menu Tab
   * 
   */
  public static String getCurrentlySelectedTab() {

    return getSelectedTab();
  }


  /**
   * @description sets the cursor icon of the panel to BusyCursor
   */
  public void setBusyCursor() {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }


  /**
   * @description sets the cursor icon of panel to HandCursor
   */
  public void setHandCursor() {
    setCursor(new Cursor(Cursor.HAND_CURSOR));
  }


  /**
   * @description sets the cursor icon of panel to a Default cursor
   */
  public void setDefaultCursor() {
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }


  /**
   * @description sets the style of the panel
   * @param String style to be set
   */
  @Override
  public void setStyle(String style) {
    BizLafControl.get().setStyle(this, style);
  }


  /**
   * @description sets the default style of the panel as ToolBarSubPanel.
   */
  public void setCustomStyle() {
    setStyle(TOOLBAR_SUB_PANEL);
  }


  @Override
  public void setComponentProperties(Component components, int labelStyle) {
    // Style 1 applies the subhead style and style 2 sets black text; any other value leaves the
    // component unchanged.
    if (labelStyle == 1) { // Set the style to sub-heading
      AgilentLafControl.get().setStyle((JComponent) components, ":agilentlaf:Subhead");
    }

    if (labelStyle == 2) {
      components.setForeground(Color.black);
    }

  }

  /**
   * 
   * @param component the Component for the Border
   * @param borderPosition the border style for titled border (PartialSide.NORTH, PartialSide.SOUTH, etc.)
   * @param title the Title of the border
   * @description Adds a Titled border to the component on the given border position with the given title
   */
  
  public static void setTitledBorder(JComponent component, int borderPosition, String title) {
    // The border position selects which edges of the etched border are drawn, with the title above
    // the top edge.
    component.setBorder(new JideTitledBorder(new PartialEtchedBorder(PartialEtchedBorder.LOWERED,
        borderPosition), title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP,
        GPRFontUtil.PANEL_HEADER, Color.DARK_GRAY));
  }

}
