package com.intellij.ide.remote;

public class StateListener {
  final com.intellij.ide.remote.ConsentPanel owner;

  public StateListener(com.intellij.ide.remote.ConsentPanel owner) {
    this.owner = owner;
  }
}
