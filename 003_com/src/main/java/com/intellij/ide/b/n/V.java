package com.intellij.ide.b.n;

public interface V {
  public static Object I() { return null; }
}
