// Stand-in for the host platform: a colour with a light and a dark variant (the light one here).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);
  public static final JBColor gray = GRAY;
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);

  public static final Color PanelBackground = new Color(0xF2F2F2);

  public static Color foreground() {
    return Color.BLACK;
  }

  private final Color dark;

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
    this.dark = dark;
  }

  public static Color background() {
    return Color.WHITE;
  }

  public static Color border() {
    return new Color(0xEBECF0);
  }

  public static JBColor namedColor(String name, Color defaultColor) {
    return defaultColor instanceof JBColor c ? c : new JBColor(defaultColor, defaultColor);
  }
}
