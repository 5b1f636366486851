package com.intellij.ide.onboarding;

/** Obfuscator guard flag read by NotificationBridge. */
final class StateFlags {
  private static final String FLAG = "";

  private StateFlags() {
  }

  static String current() {
    return FLAG;
  }
}
