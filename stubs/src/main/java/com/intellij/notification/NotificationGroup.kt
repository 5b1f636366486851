// Stand-in for the host platform: a group that makes notifications.
package com.intellij.notification

class NotificationGroup(val displayId: String) {
  fun createNotification(title: String, content: String, type: NotificationType): Notification = Notification(displayId, title, content, type)
}
