package com.intellij.ide.remote;

public class FutureCompletingCallback {
  public FutureCompletingCallback(int a0, Object a1, int a2, short a3) { }
}
