package com.intellij.ide.remote2;

/** Answers remote requests; the default one answers none. */
public class RemoteListener {
  public static RemoteListener createDefault() {
    return new RemoteListener();
  }
}
