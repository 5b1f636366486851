package com.intellij.ide.remote;

public class ConsentModel {
  public ConsentModel(Object a0, long a1) { }
}
