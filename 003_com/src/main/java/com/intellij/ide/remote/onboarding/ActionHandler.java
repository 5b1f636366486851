package com.intellij.ide.remote.onboarding;

public interface ActionHandler {
  void showDialog(com.intellij.ide.onboarding.ClientSession2 clientSession, long key);
}
