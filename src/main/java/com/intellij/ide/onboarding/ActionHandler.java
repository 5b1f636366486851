package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (RemoteDialogs): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface ActionHandler {
  void execute(com.intellij.ide.onboarding.ClientSession2 clientSession, long key);
}
