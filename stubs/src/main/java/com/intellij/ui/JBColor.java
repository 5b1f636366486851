// Stand-in for the host platform: JBColor.
package com.intellij.ui;

public class JBColor {
  public static Object GRAY;
  public static Object PINK;
  public static Object background() { return null; }
  public static Object border() { return null; }
  public static Object gray;
  public JBColor(Object a0, Object a1) { }
  public static com.intellij.ui.JBColor namedColor(Object a0, Object a1) { return null; }
}
