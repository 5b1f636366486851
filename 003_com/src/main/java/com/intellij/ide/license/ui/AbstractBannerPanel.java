package com.intellij.ide.license.ui;

public class AbstractBannerPanel<T> {
  protected boolean isBannerEnabled() { return false; }
  javax.swing.JPanel createContentPanel(int line1, int line2, short line3) { return null; }
  int getRowCount(int line1, int line2, short line3) { return 0; }
}
