package com.intellij.ide.license.ui;

public class ListPanelBase<T> {
  void onSetup(long key) { }
  public void removeNotify() { }
  public void resetSelection(long key) { }
}
