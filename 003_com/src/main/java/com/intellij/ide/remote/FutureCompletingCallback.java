package com.intellij.ide.remote;

public class FutureCompletingCallback {
  final java.util.concurrent.CompletableFuture future;

  public FutureCompletingCallback(int callbackHigh, java.util.concurrent.CompletableFuture future, int callbackMiddle, short callbackLow) {
    this.future = future;
  }
}
