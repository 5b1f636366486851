package com.intellij.ide.onboarding;

public interface ActionHandler {
  void execute(com.intellij.ide.onboarding.ClientSession2 clientSession, long key);
}
