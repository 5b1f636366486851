// Stand-in for the host platform: UIThemeLookAndFeelInfo.
package com.intellij.ide.ui.laf;

public class UIThemeLookAndFeelInfo {
  public Object isDark() { return null; }
  public Object getCurrentUIThemeLookAndFeel() { return null; }
}
