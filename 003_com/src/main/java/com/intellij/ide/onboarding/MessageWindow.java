package com.intellij.ide.onboarding;

public class MessageWindow {
  public MessageWindow(long a0, Object a1) { }
  public Object show() { return null; }
}
