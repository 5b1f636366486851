package com.intellij.ide.onboarding;

public class ConsumerRunnablePair {
  public ConsumerRunnablePair(Object a0, Object a1) { }
}
