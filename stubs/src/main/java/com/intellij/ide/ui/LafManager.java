// Stand-in for the host platform: LafManager.
package com.intellij.ide.ui;

public class LafManager {
  public static com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo getInstance() { return null; }
}
