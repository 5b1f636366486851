package com.intellij.ide.onboarding;

public class ErrorReporter {
  public ErrorReporter(Object a0, long a1) { }
}
