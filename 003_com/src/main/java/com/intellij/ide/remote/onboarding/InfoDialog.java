package com.intellij.ide.remote.onboarding;

public class InfoDialog {
  public InfoDialog(long a0, Object a1) { }
  public Object show() { return null; }
}
