// Stand-in for the host platform: LayeredIcon.
package com.intellij.ui;

public class LayeredIcon {
  public LayeredIcon(int a0) { }
  public void setIcon(Object a0, int a1, int a2) { }
}
