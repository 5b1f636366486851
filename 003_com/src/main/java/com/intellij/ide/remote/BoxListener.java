package com.intellij.ide.remote;

public class BoxListener {
  final com.intellij.ide.remote.ConsentPanel owner;
  final javax.swing.Box controls;

  public BoxListener(com.intellij.ide.remote.ConsentPanel owner, javax.swing.Box controls) {
    this.owner = owner;
    this.controls = controls;
  }
}
