package com.intellij.ide.onboarding;

public class ModelProxy {
  public ModelProxy(int a0, Object a1, int a2, short a3, Object a4, Object a5) { }
}
