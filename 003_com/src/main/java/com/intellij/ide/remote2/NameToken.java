package com.intellij.ide.remote2;

public class NameToken {
  final String name;

  public NameToken(String name) {
    this.name = name;
  }
}
