// Stand-in for the host platform: icons drawn over each other with offsets.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] xs;
  private final int[] ys;

  public LayeredIcon(int layers) {
    icons = new Icon[layers];
    xs = new int[layers];
    ys = new int[layers];
  }

  public Icon getIcon(int layer) {
    return icons[layer];
  }

  public void setIcon(Icon icon, int layer, int x, int y) {
    icons[layer] = icon;
    xs[layer] = x;
    ys[layer] = y;
  }

  public void setIcon(Icon icon, int layer, int shift) {
    setIcon(icon, layer, shift, shift);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] != null) icons[i].paintIcon(c, g, x + xs[i], y + ys[i]);
    }
  }

  @Override
  public int getIconWidth() {
    int w = 0;
    for (int i = 0; i < icons.length; i++) if (icons[i] != null) w = Math.max(w, xs[i] + icons[i].getIconWidth());
    return w;
  }

  @Override
  public int getIconHeight() {
    int h = 0;
    for (int i = 0; i < icons.length; i++) if (icons[i] != null) h = Math.max(h, ys[i] + icons[i].getIconHeight());
    return h;
  }
}
