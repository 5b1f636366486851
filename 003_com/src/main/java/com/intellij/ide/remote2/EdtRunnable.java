package com.intellij.ide.remote2;

public class EdtRunnable {
  public EdtRunnable(Object a0, Object a1) { }
}
