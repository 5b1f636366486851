package com.intellij.ide.onboarding;

public class OnboardingContent {
  public OnboardingContent(long a0, Object a1) { }
}
