package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ConsentPanel): only what they use; the rest of its work runs through the obfuscator's tables. */
public class LinkVisibilityListener {
  final com.intellij.ide.remote.ConsentPanel owner;
  final com.intellij.ui.components.ActionLink link;

  public LinkVisibilityListener(com.intellij.ide.remote.ConsentPanel owner, com.intellij.ui.components.ActionLink link) {
    this.owner = owner;
    this.link = link;
  }
}
