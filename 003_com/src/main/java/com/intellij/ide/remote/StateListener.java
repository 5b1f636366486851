package com.intellij.ide.remote;

public class StateListener {
  public StateListener(Object a0) { }
}
