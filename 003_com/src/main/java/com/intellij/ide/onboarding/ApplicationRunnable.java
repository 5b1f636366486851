package com.intellij.ide.onboarding;

public interface ApplicationRunnable {
  void activate(com.intellij.openapi.application.Application application);
  void onTicketChanged(int keyHigh, int keyMid, short keyLow);
}
