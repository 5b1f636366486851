// Stand-in for the host platform: GridBag.
package com.intellij.util.ui;

public class GridBag {
  public Object next() { return null; }
  public Object nextLine() { return null; }
  public Object setDefaultAnchor(int a0) { return null; }
  public Object setDefaultWeightX(double a0) { return null; }
}
