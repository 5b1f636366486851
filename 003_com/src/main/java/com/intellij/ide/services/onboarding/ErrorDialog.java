package com.intellij.ide.services.onboarding;

public class ErrorDialog {
  public Object getExitCode() { return null; }
  public ErrorDialog(long a0, Object a1, Object a2, Object a3, Object a4, int a5, Object a6) { }
}
