package com.intellij.ide.remote;

/** Obfuscator guard flags read by SessionProxy; none is set. */
public final class CardKind {
  private CardKind() {
  }

  public static int flags() {
    return 0;
  }

  public static int guard() {
    return 0;
  }
}
