package com.intellij.ide.license;

/** Obfuscator guard flag of the licence-server page; update() takes the scratch state it hands over. */
public final class Flag {
  private Flag() {
  }

  public static void update(int[] state) {
  }
}
