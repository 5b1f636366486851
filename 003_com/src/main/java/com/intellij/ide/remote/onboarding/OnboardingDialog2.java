package com.intellij.ide.remote.onboarding;

public class OnboardingDialog2 {
  public OnboardingDialog2(Object a0, Object a1, int a2, int a3, short a4) { }
}
