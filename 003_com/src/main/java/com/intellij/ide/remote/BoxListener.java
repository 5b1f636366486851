package com.intellij.ide.remote;

public class BoxListener {
  public BoxListener(Object a0, Object a1) { }
}
