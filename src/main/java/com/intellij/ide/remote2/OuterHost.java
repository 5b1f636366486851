package com.intellij.ide.remote2;

/** Obfuscator guard strings read by JsonWalker. */
final class OuterHost {
  private static final String[] GUARD = new String[0];

  private OuterHost() {
  }

  static String[] guardStrings() {
    return GUARD;
  }
}
