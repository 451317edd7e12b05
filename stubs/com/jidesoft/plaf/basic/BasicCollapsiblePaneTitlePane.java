/*
 * STAND-IN for JIDE's commercial BasicCollapsiblePaneTitlePane, which jide-oss lacks: the title
 * bar of a CollapsiblePane, an expand sign (0) beside the title component (1), white on blue. A
 * click on a collapsible pane's title bar collapses or expands it.
 */
package com.jidesoft.plaf.basic;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BasicCollapsiblePaneTitlePane extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JLabel expandSign = new JLabel("-");

  public BasicCollapsiblePaneTitlePane(final CollapsiblePane pane, String title) {
    super(new BorderLayout(4, 0));
    setBackground(new Color(70, 110, 160));
    expandSign.setForeground(Color.WHITE);
    JLabel titleLabel = new JLabel(title);
    titleLabel.setForeground(Color.WHITE);
    add(expandSign, BorderLayout.WEST);
    add(titleLabel, BorderLayout.CENTER);
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (pane.isCollapsible()) {
          try {
            pane.setCollapsed(!pane.isCollapsed());
          } catch (PropertyVetoException ex) {
            // the pane vetoes nothing
          }
        }
      }
    });
  }

  public void setTitleComponent(JComponent titleComponent) {
    remove(1);
    add(titleComponent, BorderLayout.CENTER, 1);
    revalidate();
  }

  public void setCollapsible(boolean collapsible) {
    expandSign.setVisible(collapsible);
  }

  public void setCollapsed(boolean collapsed) {
    expandSign.setText(collapsed ? "+" : "-");
  }
}
