package com.intellij.ide.onboarding;

import com.intellij.openapi.application.Application;

/** Work that runs with the application once it is there; told when the licence ticket changes. */
@FunctionalInterface
public interface ApplicationRunnable {
  void activate(Application application);

  default void onTicketChanged(int keyHigh, int keyMid, short keyLow) {
  }
}
