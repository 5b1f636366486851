package com.intellij.ide.remote2;

/** Obfuscator guard flags read by RemoteConfig. */
final class ControlFlags {
  private static final String[] FLAGS = new String[0];

  private ControlFlags() {
  }

  static String[] current() {
    return FLAGS;
  }
}
