package com.intellij.ide.services.remote2;

public class ExpiryKey {
  public ExpiryKey(Object a0, int a1, int a2, short a3) { }
}
