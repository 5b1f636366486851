package com.intellij.ide.remote2;

public class NameToken {
  public NameToken(Object a0) { }
}
