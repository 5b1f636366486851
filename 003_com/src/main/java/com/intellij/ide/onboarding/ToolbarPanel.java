package com.intellij.ide.onboarding;

public class ToolbarPanel {
  public ToolbarPanel(int a0, int a1, short a2, Object a3) { }
}
