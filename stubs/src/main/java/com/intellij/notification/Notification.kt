// Stand-in for the host platform: a notification with actions; notify() keeps it among the shown ones.
package com.intellij.notification

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project

enum class NotificationType { INFORMATION, WARNING, ERROR }

open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  val actions: MutableList<AnAction> = mutableListOf()
  var isExpired: Boolean = false
    private set

  fun addAction(action: AnAction): Notification = apply { actions += action }

  fun notify(project: Project?) {
    shown += this
  }

  fun expire() {
    isExpired = true
    shown -= this
  }

  companion object {
    /** The notifications shown and not expired. */
    @JvmStatic
    val shown: MutableList<Notification> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
