package com.intellij.ide.b.d;

public class bl {
  public bl(Object a0, long a1) { }
}
