// Stand-in for the host platform: NotificationsManager.
package com.intellij.notification;

public class NotificationsManager {
  public static com.intellij.ide.onboarding.ExpirableNotification[] getNotificationsManager() { return null; }
}
