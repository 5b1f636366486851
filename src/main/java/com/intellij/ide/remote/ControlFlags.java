package com.intellij.ide.remote;

/** Obfuscator guard flags read by ReflectiveBridge. */
final class ControlFlags {
  private ControlFlags() {
  }

  static int primary() {
    return 0;
  }

  static int secondary() {
    return 0;
  }
}
