package com.intellij.ide.remote;

public class FieldWatcher {
  public FieldWatcher(Object a0, Object a1) { }
}
