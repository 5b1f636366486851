package com.intellij.ide.remote2;

public class DefaultRemoteView {
  public DefaultRemoteView(long a0, Object a1) { }
}
