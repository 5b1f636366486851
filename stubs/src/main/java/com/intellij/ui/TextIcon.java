// Stand-in for the host platform: an icon that draws a short text.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class TextIcon implements Icon {
  private final String text;

  public TextIcon(String text) {
    this.text = text;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.drawString(text, x, y + getIconHeight());
  }

  @Override
  public int getIconWidth() {
    return text.length() * 7;
  }

  @Override
  public int getIconHeight() {
    return 12;
  }
}
