package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ConsentPanel): only what they use; the rest of its work runs through the obfuscator's tables. */
public class FieldWatcher {
  final com.intellij.ide.remote.ConsentPanel owner;
  final com.intellij.ui.components.JBTextField nameField;

  public FieldWatcher(com.intellij.ide.remote.ConsentPanel owner, com.intellij.ui.components.JBTextField nameField) {
    this.owner = owner;
    this.nameField = nameField;
  }
}
