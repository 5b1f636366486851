// Stand-in for the host platform: a link in a notification; the event reaches it with its notification.
package com.intellij.notification

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

abstract class NotificationAction(text: String?) : AnAction(text) {
  abstract fun actionPerformed(e: AnActionEvent, notification: Notification)

  override fun actionPerformed(e: AnActionEvent) {
    val notification = e.getData(NOTIFICATION_KEY) ?: return
    actionPerformed(e, notification)
  }

  companion object {
    @JvmField
    val NOTIFICATION_KEY = com.intellij.openapi.actionSystem.DataKey.create<Notification>("Notification")
  }
}
