package com.intellij.ide.b.d;

public class bt {
  public bt(Object a0, Object a1, long a2) { }
}
