package com.intellij.ide.onboarding;

public class ConsumerRunnablePair {
  final java.util.function.Consumer consumer;
  final Runnable runnable;

  public ConsumerRunnablePair(java.util.function.Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }
}
