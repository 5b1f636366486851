package com.intellij.ide.remote2;

public class DateBoundRequest {
  public DateBoundRequest(int a0, int a1, short a2, Object a3) { }
}
