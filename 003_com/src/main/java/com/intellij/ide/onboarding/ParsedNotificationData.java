package com.intellij.ide.onboarding;

public class ParsedNotificationData {
  public ParsedNotificationData(Object a0, Object a1, Object a2, Object a3, Object a4) { }
}
