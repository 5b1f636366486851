// Stand-in for the host platform: the look-and-feel manager (one light theme here).
package com.intellij.ide.ui;

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;

public class LafManager {
  private static final LafManager INSTANCE = new LafManager();
  private final UIThemeLookAndFeelInfo current = new UIThemeLookAndFeelInfo("Light", false);

  public static LafManager getInstance() {
    return INSTANCE;
  }

  public UIThemeLookAndFeelInfo getCurrentUIThemeLookAndFeel() {
    return current;
  }
}
