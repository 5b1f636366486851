package com.intellij.ide.remote;

public class FieldWatcher {
  final com.intellij.ide.remote.ConsentPanel owner;
  final com.intellij.ui.components.JBTextField nameField;

  public FieldWatcher(com.intellij.ide.remote.ConsentPanel owner, com.intellij.ui.components.JBTextField nameField) {
    this.owner = owner;
    this.nameField = nameField;
  }
}
