/*
 * Abstract base for a tab in the main view. It is a styled panel that keeps the tab's icon key,
 * name, tooltip and optional description, plus initialized, ready and dirty flags that callers set
 * and read. Subclasses supply init, refresh and callSaveOnDirty, while refresh(Context) does
 * nothing by default. When a sub-menu panel is attached, initSubMenu restores its selection from
 * the local user setting stored under the tab name. Every constructor passes the tooltip through
 * getTooltipToSet, which blanks it when it only repeats the tab name.
 */
package com.telvizo.cgh.application.framework;

import com.telvizo.cgh.ui.components.graphicComponents.GPRPanel;
import com.telvizo.framework.component.IRefreshComponent;
import com.telvizo.framework.main.MainApp;
import com.telvizo.genepanel.ui.view.SubMenuPanel;

import org.apache.commons.chain.Context;

/**
 * Base panel for Tab panel
 * 
 * 
 */
public abstract class TabPanel extends GPRPanel implements IRefreshComponent {

  private static final long serialVersionUID = 10L;

  private String icon;

  protected String tabName;

  protected String toolTip;

  private boolean tabInitialized;

  /**
   * A new tab starts ready, but not initialized and not dirty.
   */
  private boolean isTabReady = true;

  protected SubMenuPanel subMenuPanel;

  private boolean isDirty;

  protected String description;

  public TabPanel(String icon, String tabName, String toolTip) {
    this.icon = icon;
    this.tabName = tabName;
    this.toolTip = getTooltipToSet(tabName, toolTip);
    this.subMenuPanel = null;
  }


  /**
   * @param icon
   * @param tabName
   * @param toolTip
   * @param description
   */
  public TabPanel(String icon, String tabName, String toolTip, String description) {
    this.icon = icon;
    this.tabName = tabName;
    this.toolTip = getTooltipToSet(tabName, toolTip);
    this.description = description;
    this.subMenuPanel = null;
  }

  /**
   * This constructor leaves description unset.
   */
  public TabPanel(String icon, String tabName, String toolTip, SubMenuPanel subMenuPanel) {
    this.icon = icon;
    this.tabName = tabName;
    this.toolTip = getTooltipToSet(tabName, toolTip);
    this.subMenuPanel = subMenuPanel;
  }


  public void setIcon(String icon) {
    this.icon = icon;
  }


  public void setTabName(String tabName) {
    this.tabName = tabName;
  }


  /**
   * Stores the text as given, without the name-repeat check that the constructors apply.
   */
  public void setToolTip(String toolTip) {
    this.toolTip = toolTip;
  }


  public String getIcon() {
    return icon;
  }


  public String getTabName() {
    return tabName;
  }


  @Override
  public String getToolTipText() {
    return toolTip;
  }


  public abstract void refresh();

  public abstract void init();


  public void initSubMenu() {
    if (subMenuPanel != null) {
      // The selection saved under this tab's name is handed unchanged to the sub-menu's init.
      String selectedSubMenu = MainApp.getLocalUserSetting().get(this.tabName);
      subMenuPanel.init(selectedSubMenu);
    }
  }


  public void setTabInitilized(boolean tabInitialized) {
    this.tabInitialized = tabInitialized;
  }


  public boolean isTabInitilized() {
    return tabInitialized;
  }


  public void setSubMenus(SubMenuPanel subMenuPanel) {
    this.subMenuPanel = subMenuPanel;
  }



  public SubMenuPanel getSubMenus() {
    return subMenuPanel;
  }


  public boolean isDirty() {
    return isDirty;
  }


  public void setDirty(boolean isDirty) {
    this.isDirty = isDirty;
  }
  
  public String getTooltipToSet(String tabName,String tooltip)
  {
    String tooltipToSet = tooltip;
      // With tabName "Results" and tooltip "results" the result is "", because case is ignored. A
      // null or empty tabName keeps the tooltip as given, and so does a null tooltip.
      if(tabName!=null && !tabName.isEmpty() && tabName.equalsIgnoreCase(tooltip))
      {
        tooltipToSet="";
      }
    
      return tooltipToSet;
  }

  /**
   * Refreshes the tab with the given context, by default this does nothing
   * 
   * @param ctx
   */
  public void refresh(Context ctx) {

  }

  /**
   * Saves the tab when it is dirty
   */
  public abstract void callSaveOnDirty();

  public void setTabReady(boolean isTabReady) {
    this.isTabReady = isTabReady;
  }

  public boolean isTabReady() {
    return isTabReady;
  }
}
