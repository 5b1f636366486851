// Stand-in for the host platform: colour helpers.
package com.intellij.ui;

import java.awt.Color;

public class ColorUtil {
  public static String toHex(Color color) {
    return String.format("%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }
}
