package com.intellij.ide.remote.components;

public class FooterPanel {
  public FooterPanel(long a0, Object a1) { }
  public void setOpaque(boolean a0) { }
}
