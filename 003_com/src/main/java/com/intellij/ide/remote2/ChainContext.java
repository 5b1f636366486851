package com.intellij.ide.remote2;

public class ChainContext {
  public ChainContext(Object a0, Object a1, long a2) { }
}
