package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ConsentPanel): only what they use; the rest of its work runs through the obfuscator's tables. */
public class BoxListener {
  final com.intellij.ide.remote.ConsentPanel owner;
  final javax.swing.Box controls;

  public BoxListener(com.intellij.ide.remote.ConsentPanel owner, javax.swing.Box controls) {
    this.owner = owner;
    this.controls = controls;
  }
}
