package com.intellij.ide.remote;

/** Obfuscator guard of the consent panel; none is set. */
public final class FlowGuard {
  private FlowGuard() {
  }

  public static String current() {
    return null;
  }
}
