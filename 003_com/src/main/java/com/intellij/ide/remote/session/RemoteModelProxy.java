package com.intellij.ide.remote.session;

public class RemoteModelProxy {
  public RemoteModelProxy(long a0, Object a1) { }
}
