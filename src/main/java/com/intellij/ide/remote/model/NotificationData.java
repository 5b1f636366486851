package com.intellij.ide.remote.model;

import java.util.List;

/** A notification read from its XML description: kind, body, title, required text and actions. */
public abstract class NotificationData {
  public final NotificationKind kind;
  public final String body;
  public final String title;
  public final String requiredText;
  public final List<?> actions;

  protected NotificationData(NotificationKind kind, String body, String title, String requiredText, List<?> actions) {
    this.kind = kind;
    this.body = body;
    this.title = title;
    this.requiredText = requiredText;
    this.actions = actions;
  }
}
