package com.intellij.ide.onboarding;

public class Io {
  public Object ordinal() { return null; }
}
