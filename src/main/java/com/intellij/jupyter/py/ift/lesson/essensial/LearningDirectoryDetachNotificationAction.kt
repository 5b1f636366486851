/*
 * Notification link action that, when clicked, detaches the lesson's learning module from the
 * project given at construction and then expires the notification.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project

internal class LearningDirectoryDetachNotificationAction(linkText: String,
                                                         private val lesson: JupyterOnboardingTourLesson,
                                                         private val project: Project
) : NotificationAction(linkText) {
  override fun actionPerformed(e: AnActionEvent, notification: Notification) {
    lesson.detachLearningModule(project)
    // Expiring only after the detach call means the notification stays if detaching throws.
    notification.expire()
  }
}
