package com.intellij.ide.remote.session;

/** Obfuscator guard tokens read by SessionContext. */
final class OuterHost {
  private static final String[] TOKENS = new String[0];

  private OuterHost() {
  }

  static String[] getTokens() {
    return TOKENS;
  }
}
