package com.intellij.ide.b;

public interface V {
  public static void I(Object a0) { }
}
