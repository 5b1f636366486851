// Stand-in for the host platform: JBPanel.
package com.intellij.ui.components;

public class JBPanel<T> {
  public void removeAll() { }
  public void repaint() { }
  public void revalidate() { }
  public void setBorder(Object a0) { }
  public void setLayout(Object a0) { }
}
