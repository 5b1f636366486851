package com.intellij.ide.remote;

public class FlowGuard {
  public static Object current() { return null; }
}
