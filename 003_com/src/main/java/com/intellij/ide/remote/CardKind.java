package com.intellij.ide.remote;

public class CardKind {
  public static int flags() { return 0; }
  public static int guard() { return 0; }
}
