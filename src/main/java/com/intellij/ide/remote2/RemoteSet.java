package com.intellij.ide.remote2;

/** The outcome of a remote request: the listener that answered, and the value it gave (null on failure). */
public class RemoteSet<T> {
  public final RemoteListener listener;
  public final T value;

  public RemoteSet(long key, RemoteListener listener, T value) {
    this.listener = listener;
    this.value = value;
  }
}
