package com.intellij.ide.remote.service;

public class SessionProxy {
  public SessionProxy(Object a0, Object a1) { }
}
