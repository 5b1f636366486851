package com.intellij.ide.remote.onboarding.session;

public class RemoteModelProxy {
  public RemoteModelProxy(long a0, Object a1) { }
  public void dispatchRequest(long cookie) { }
  public void runStatic(long cookie) { }
  public void runTask(long cookie) { }
  public void openUrl(int keyHigh, int keyMiddle, short keyLow) { }
  public void openBrowser(long cookie) { }
}
