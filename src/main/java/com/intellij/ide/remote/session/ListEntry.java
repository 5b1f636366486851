package com.intellij.ide.remote.session;

/** A row of a session list: main text and secondary text. */
public class ListEntry {
  private final String primaryText;
  private final String secondaryText;

  public ListEntry(String primaryText, String secondaryText) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public String primaryText() {
    return primaryText;
  }

  public String secondaryText() {
    return secondaryText;
  }
}
