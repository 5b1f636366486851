package com.intellij.ide.remote.session;

public class BaseController {
  public BaseController(int a0, Object a1, int a2, Object a3, Object a4, short a5, Object a6) { }
  public java.util.concurrent.CompletionStage<Void> refreshTips() { return null; }
  public void setFlag(String flag, boolean enabled, int keyHigh, int keyMiddle, short keyLow) { }
  public boolean isTipDismissed(String tipKey, long key) { return false; }
  public boolean isFeatureEnabled(int keyHigh, int keyMiddle, short keyLow) { return false; }
  public void flushPendingEvents() { }
}
