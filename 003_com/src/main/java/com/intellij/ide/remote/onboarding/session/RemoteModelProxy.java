package com.intellij.ide.remote.onboarding.session;

public class RemoteModelProxy {
  public RemoteModelProxy(long a0, Object a1) { }
}
