package com.intellij.ide.remote2;

/** Obfuscator guard strings read by PersistentFileEntry. */
final class StringPool {
  private static final String[] POOL = new String[0];

  private StringPool() {
  }

  static String[] loadStrings() {
    return POOL;
  }
}
