package com.intellij.ide.onboarding;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task once the application has started. */
public class AppInitListener implements AppLifecycleListener {
  private final Runnable task;

  public AppInitListener(Runnable task) {
    this.task = task;
  }

  @Override
  public void appStarted() {
    task.run();
  }
}
