package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ReflectiveBridge): only what they use; the rest of its work runs through the obfuscator's tables. */
public class FutureCompletingCallback {
  final java.util.concurrent.CompletableFuture future;

  public FutureCompletingCallback(int callbackHigh, java.util.concurrent.CompletableFuture future, int callbackMiddle, short callbackLow) {
    this.future = future;
  }
}
