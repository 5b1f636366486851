package com.intellij.ide.remote2;

public class WrappedException {
  public WrappedException(Object a0, Object a1) { }
}
