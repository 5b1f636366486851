package com.intellij.ide.remote;

public class FieldKeyListener {
  public FieldKeyListener(Object a0, Object a1) { }
}
