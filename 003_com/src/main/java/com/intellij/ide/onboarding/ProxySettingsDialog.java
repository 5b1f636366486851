package com.intellij.ide.onboarding;

public class ProxySettingsDialog {
  public Object getPreferredSize() { return null; }
  public ProxySettingsDialog(long a0, Object a1) { }
  public void getWindow() { }
  public void pack() { }
  public void setModal(boolean a0) { }
  public void setSize(int a0, int a1) { }
  public void setTitle(Object a0) { }
}
