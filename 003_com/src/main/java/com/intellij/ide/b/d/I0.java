package com.intellij.ide.b.d;

public class I0 {
  public static String[] I_17() { return null; }
}
