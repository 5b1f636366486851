// Stand-in for the host platform: Notifications.
package com.intellij.notification;

public class Notifications {
  public static Object Bus;
}
