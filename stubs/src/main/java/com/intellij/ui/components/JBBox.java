// Stand-in for the host platform: JBBox.
package com.intellij.ui.components;

public class JBBox {
  public JBBox(int a0) { }
  public static com.intellij.ui.components.JBBox createHorizontalBox() { return null; }
  public void add(Object a0) { }
}
