// Stand-in for the host platform: the panel of a data grid, with a replaceable top component (its toolbar).
package com.intellij.database.datagrid;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class GridPanel extends JPanel {
  private JComponent topComponent;

  public GridPanel(JComponent center, JComponent topComponent) {
    super(new BorderLayout());
    add(center, BorderLayout.CENTER);
    setTopComponent(topComponent);
  }

  public JComponent getTopComponent() {
    return topComponent;
  }

  public void setTopComponent(JComponent component) {
    if (topComponent != null) remove(topComponent);
    topComponent = component;
    if (component != null) add(component, BorderLayout.NORTH);
  }
}
