package com.intellij.ide.remote2;

public class ParseState {
  public ParseState(int a0, Object a1, int a2, Object a3, short a4) { }
}
