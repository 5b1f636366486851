package com.intellij.ide.b.n;

public class s {
  public static String I() { return null; }
  public static void d(Object a0) { }
}
