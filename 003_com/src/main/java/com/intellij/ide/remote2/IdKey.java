package com.intellij.ide.remote2;

public class IdKey {
  public IdKey(Object a0, int a1, int a2, short a3) { }
  public IdKey(long a0, Object a1, Object a2) { }
}
