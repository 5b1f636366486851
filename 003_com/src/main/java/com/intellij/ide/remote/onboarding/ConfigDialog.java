package com.intellij.ide.remote.onboarding;

public class ConfigDialog {
  public ConfigDialog(Object a0, Object a1, long a2) { }
  public Object getSize() { return null; }
  public void pack() { }
  public void setModal(boolean a0) { }
  public void setSize(int a0, int a1) { }
}
