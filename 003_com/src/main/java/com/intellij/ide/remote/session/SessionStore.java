package com.intellij.ide.remote.session;

public class SessionStore {
  public SessionStore(int a0, Object a1, int a2, short a3, Object a4, Object a5) { }
}
