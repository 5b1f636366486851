package com.intellij.ide.remote;

public class ModelListener {
  public ModelListener(Object a0, Object a1, Object a2, Object a3) { }
}
