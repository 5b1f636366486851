package com.intellij.ide.remote.onboarding;

/** Project type of the obfuscated code, written from its callers (Lease): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface ActionHandler {
  void showDialog(com.intellij.ide.onboarding.ClientSession2 clientSession, long key);
}
