package com.intellij.ide.remote;

/** Told when the connection state changes. */
@FunctionalInterface
public interface ConnectionStateListener {
  void stateChanged(ConnectionState newState);
}
