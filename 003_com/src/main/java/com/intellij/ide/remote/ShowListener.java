package com.intellij.ide.remote;

public class ShowListener {
  final com.intellij.ide.remote.ConsentPanel owner;

  public ShowListener(com.intellij.ide.remote.ConsentPanel owner) {
    this.owner = owner;
  }
}
