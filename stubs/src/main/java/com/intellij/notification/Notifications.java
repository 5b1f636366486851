// Stand-in for the host platform: the notification bus; a notification sent on it is shown (kept among the shown ones).
package com.intellij.notification;

public interface Notifications {
  final class Bus {
    private Bus() {
    }

    public static void notify(Notification notification) {
      notification.notify(null);
    }
  }
}
