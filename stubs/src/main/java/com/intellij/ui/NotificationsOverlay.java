// Stand-in for the host platform: NotificationsOverlay.
package com.intellij.ui;

public class NotificationsOverlay {
  public Object removeNotification(Object a0) { return null; }
  public void addNotification(Object a0) { }
  public void clearNotifications() { }
  public Object wrapComponent(Object a0) { return null; }
}
