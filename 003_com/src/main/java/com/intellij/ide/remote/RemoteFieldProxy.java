package com.intellij.ide.remote;

public class RemoteFieldProxy {
  public RemoteFieldProxy(Object a0, Object a1, boolean a2, Object a3, long a4) { }
}
