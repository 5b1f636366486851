package com.intellij.ide.b.d;

public class bL {
  public bL(Object a0, long a1, Object a2) { }
}
