package com.intellij.ide.remote2;

public class TextCondition {
  public TextCondition(Object a0) { }
}
