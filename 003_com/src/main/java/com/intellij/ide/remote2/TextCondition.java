package com.intellij.ide.remote2;

public class TextCondition {
  final String expected;

  public TextCondition(String expected) {
    this.expected = expected;
  }
}
