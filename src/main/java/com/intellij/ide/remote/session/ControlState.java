package com.intellij.ide.remote.session;

/** Obfuscator guard state read by ErrorReportSupport. */
final class ControlState {
  private static final String VALUE = "";

  private ControlState() {
  }

  static String value() {
    return VALUE;
  }
}
