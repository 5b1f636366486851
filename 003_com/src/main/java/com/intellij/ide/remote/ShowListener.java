package com.intellij.ide.remote;

public class ShowListener {
  public ShowListener(Object a0) { }
}
