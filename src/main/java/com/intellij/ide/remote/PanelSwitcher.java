package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ConsentPanel): only what they use; the rest of its work runs through the obfuscator's tables. */
public class PanelSwitcher {
  final com.intellij.ide.remote.ConsentPanel owner;
  final java.awt.CardLayout layout;
  final javax.swing.JPanel cards;

  public PanelSwitcher(com.intellij.ide.remote.ConsentPanel owner, java.awt.CardLayout layout, javax.swing.JPanel cards) {
    this.owner = owner;
    this.layout = layout;
    this.cards = cards;
  }
}
