// Stand-in for the host platform: JBColor, theme colours (named ones fall back to their default).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static Object GRAY;
  public static Object PINK;
  public static final Color PanelBackground = new Color(0xF2F2F2);
  public static Object background() { return null; }
  public static Object border() { return null; }
  public static Color foreground() { return Color.BLACK; }
  public static Object gray;
  public JBColor(Object a0, Object a1) { super(a0 instanceof Color ? ((Color)a0).getRGB() : 0); }
  public static com.intellij.ui.JBColor namedColor(Object a0, Object a1) { return null; }
}
