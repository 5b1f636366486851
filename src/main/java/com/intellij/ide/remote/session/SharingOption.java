package com.intellij.ide.remote.session;

/** Project type of the obfuscated code, written from its callers (SubscriptionTipsController): only what they use; the rest of its work runs through the obfuscator's tables. */
public class SharingOption {
  final String subscriptionKey;
  final String subscriptionText;

  public SharingOption(String subscriptionKey, String subscriptionText) {
    this.subscriptionKey = subscriptionKey;
    this.subscriptionText = subscriptionText;
  }
}
