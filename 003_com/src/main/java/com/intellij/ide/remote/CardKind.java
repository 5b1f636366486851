package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (SessionProxy): only what they use; the rest of its work runs through the obfuscator's tables. */
public class CardKind {
  public static int flags() { return 0; }
  public static int guard() { return 0; }
}
