package com.intellij.ide.b.d;

public class bq {
  public bq(long a0, Object a1, Object a2) { }
}
