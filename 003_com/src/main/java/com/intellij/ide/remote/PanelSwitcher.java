package com.intellij.ide.remote;

public class PanelSwitcher {
  public PanelSwitcher(Object a0, Object a1, Object a2) { }
}
