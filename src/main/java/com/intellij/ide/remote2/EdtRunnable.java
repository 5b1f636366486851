package com.intellij.ide.remote2;

import com.intellij.ide.onboarding.ApplicationRunnable;
import com.intellij.openapi.application.ApplicationManager;
import java.util.concurrent.Future;

/** Runs on the event thread: once the future is done, the callback is activated with the application. */
final class EdtRunnable implements Runnable {
  private final Future<?> future;
  private final ApplicationRunnable callback;

  EdtRunnable(Future<?> future, ApplicationRunnable callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    if (future.isDone()) {
      callback.activate(ApplicationManager.getApplication());
    }
  }
}
