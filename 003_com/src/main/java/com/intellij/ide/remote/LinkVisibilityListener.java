package com.intellij.ide.remote;

public class LinkVisibilityListener {
  final com.intellij.ide.remote.ConsentPanel owner;
  final com.intellij.ui.components.ActionLink link;

  public LinkVisibilityListener(com.intellij.ide.remote.ConsentPanel owner, com.intellij.ui.components.ActionLink link) {
    this.owner = owner;
    this.link = link;
  }
}
