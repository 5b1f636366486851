package com.intellij.ide.remote2;

public class RemoteBridge {
  public RemoteBridge(Object a0, Object a1) { }
}
