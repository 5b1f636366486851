package com.intellij.ide.onboarding;

import com.intellij.ide.remote.model.NotificationData;
import com.intellij.ide.remote.model.NotificationKind;
import java.util.List;

/** Notification data parsed by the notification bridge. */
public class ParsedNotificationData extends NotificationData {
  public ParsedNotificationData(NotificationKind kind, String body, String title, String requiredText, List<?> actions) {
    super(kind, body, title, requiredText, actions);
  }
}
