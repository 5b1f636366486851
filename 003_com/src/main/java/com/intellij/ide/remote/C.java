package com.intellij.ide.remote;

public class C {
  public Object name() { return null; }
  public Object ordinal() { return null; }
}
