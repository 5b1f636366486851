package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ConsentPanel): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ShowListener {
  final com.intellij.ide.remote.ConsentPanel owner;

  public ShowListener(com.intellij.ide.remote.ConsentPanel owner) {
    this.owner = owner;
  }
}
