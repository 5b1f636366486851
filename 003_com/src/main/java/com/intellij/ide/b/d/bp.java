package com.intellij.ide.b.d;

public class bp {
  public bp(Object a0, Object a1) { }
}
