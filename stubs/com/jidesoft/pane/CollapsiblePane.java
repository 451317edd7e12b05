/*
 * STAND-IN for JIDE's commercial CollapsiblePane, which jide-oss lacks: a title bar over a content
 * pane that is hidden while collapsed. Its children are the content pane (0) and the title pane
 * (1), the order the callers paint through.
 */
package com.jidesoft.pane;

import com.jidesoft.plaf.basic.BasicCollapsiblePaneTitlePane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CollapsiblePane extends JPanel {

  private static final long serialVersionUID = 1L;

  private final BasicCollapsiblePaneTitlePane titlePane;

  private Container contentPane = new JPanel();

  private boolean collapsible = true;

  private boolean collapsed;

  public CollapsiblePane(String title) {
    super(new BorderLayout());
    titlePane = new BasicCollapsiblePaneTitlePane(this, title);
    add(contentPane, BorderLayout.CENTER);
    add(titlePane, BorderLayout.NORTH);
  }

  public void setTitleComponent(JComponent titleComponent) {
    titlePane.setTitleComponent(titleComponent);
  }

  public boolean isCollapsible() {
    return collapsible;
  }

  public void setCollapsible(boolean collapsible) {
    this.collapsible = collapsible;
    titlePane.setCollapsible(collapsible);
  }

  public boolean isCollapsed() {
    return collapsed;
  }

  public void setCollapsed(boolean collapsed) throws PropertyVetoException {
    this.collapsed = collapsed;
    contentPane.setVisible(!collapsed);
    titlePane.setCollapsed(collapsed);
    revalidate();
  }

  public void setContentPane(Container contentPane) {
    remove(this.contentPane);
    this.contentPane = contentPane;
    contentPane.setVisible(!collapsed);
    add(contentPane, BorderLayout.CENTER, 0);
    revalidate();
  }
}
