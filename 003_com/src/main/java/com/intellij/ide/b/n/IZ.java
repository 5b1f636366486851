package com.intellij.ide.b.n;

public class IZ {
  public IZ(long a0, Object a1, Object a2) { }
}
