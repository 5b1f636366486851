package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (NotificationBridge): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ConsumerRunnablePair {
  final java.util.function.Consumer consumer;
  final Runnable runnable;

  public ConsumerRunnablePair(java.util.function.Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }
}
