package com.intellij.ide.onboarding;

public class ExpirableNotification {
  public ExpirableNotification(int a0, Object a1, int a2, Object a3, Object a4, short a5) { }
  public void expire() { }
}
