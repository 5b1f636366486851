package com.intellij.ide.remote.session;

/** Project type of the obfuscated code, written from its callers (AbstractRemoteProxy, SubscriptionTipsController): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface ServiceHandle {
  java.util.concurrent.CompletionStage<Void> refreshTips();

  void setFlag(String flag, boolean enabled, int keyHigh, int keyMiddle, short keyLow);

  boolean isTipDismissed(String tipKey, long key);

  boolean isFeatureEnabled(int keyHigh, int keyMiddle, short keyLow);
}
