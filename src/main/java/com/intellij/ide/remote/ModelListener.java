package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ConsentPanel): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ModelListener {
  final com.intellij.ide.remote.ConsentPanel owner;
  final javax.swing.JEditorPane editor;
  final com.intellij.ui.components.JBTextField nameField;
  final javax.swing.JButton loginButton;

  public ModelListener(com.intellij.ide.remote.ConsentPanel owner, javax.swing.JEditorPane editor, com.intellij.ui.components.JBTextField nameField, javax.swing.JButton loginButton) {
    this.owner = owner;
    this.editor = editor;
    this.nameField = nameField;
    this.loginButton = loginButton;
  }
}
