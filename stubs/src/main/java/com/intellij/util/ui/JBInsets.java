// Stand-in for the host platform: JBInsets.
package com.intellij.util.ui;

public class JBInsets {
  public JBInsets(int a0, int a1, int a2, int a3) { }
  public static Object create(Object a0) { return null; }
  public static Object emptyInsets() { return null; }
}
