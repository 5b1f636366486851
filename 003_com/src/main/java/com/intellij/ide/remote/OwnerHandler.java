package com.intellij.ide.remote;

public class OwnerHandler {
  final com.intellij.ide.remote.ConsentPanel owner;

  public OwnerHandler(com.intellij.ide.remote.ConsentPanel owner) {
    this.owner = owner;
  }
}
