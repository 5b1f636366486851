package com.intellij.ide.onboarding;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification of the onboarding bridge that the bridge expires when a newer one comes. */
public class ExpirableNotification extends Notification {
  public ExpirableNotification(int high, String title, int mid, String content, NotificationType type, short low) {
    super("", title, content, type);
  }
}
