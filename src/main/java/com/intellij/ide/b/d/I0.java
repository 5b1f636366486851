package com.intellij.ide.b.d;

/** The owner of the item registry and its handler holders; I_17() gives the obfuscator's guard strings (set). */
public class I0 {
  private static final String[] GUARD = new String[0];

  public static String[] I_17() {
    return GUARD;
  }
}
