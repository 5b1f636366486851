package com.intellij.ide.b.n;

/** Obfuscator guard text of the product list and dialog; set, which is the working value of its callers. */
public final class s {
  private static volatile String guard = "";

  private s() {
  }

  public static String I() {
    return guard;
  }

  public static void d(String value) {
    guard = value;
  }
}
