package com.intellij.ide.onboarding;

public class ChannelProvider {
  public Object ordinal() { return null; }
}
