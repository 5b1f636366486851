package com.intellij.ide.remote;

public class SessionWrapper {
  public SessionWrapper(Object a0, Object a1) { }
}
