// Stand-in for the host platform: the outcome of an operation that may finish later.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback(true);
  public static final ActionCallback REJECTED = new ActionCallback(false);

  private final boolean done;

  private ActionCallback(boolean done) {
    this.done = done;
  }

  public boolean isDone() {
    return done;
  }

  public boolean isRejected() {
    return !done;
  }
}
