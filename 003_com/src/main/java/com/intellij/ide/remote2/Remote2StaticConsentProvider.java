package com.intellij.ide.remote2;

public class Remote2StaticConsentProvider {
  public Remote2StaticConsentProvider(Object a0, Object a1, Object a2, Object a3, Object a4) { }
}
