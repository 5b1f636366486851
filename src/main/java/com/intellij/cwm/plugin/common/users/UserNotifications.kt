package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

/** What the user is told or asked about following. */
object UserNotifications {
  /** Follows [user] at once when forced, else when the user here agrees. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force || Messages.showYesNoDialog(project, CodeWithMeCommonBundle.message("notification.follow.request", user.name),
                                          CodeWithMeCommonBundle.message("notification.follow.title")) == Messages.YES) {
      onAccept()
    }
  }

  fun showFollowingRetargetNotification(project: Project, from: RdUserModel, to: RdUserModel) {
    Messages.showInfoMessage(project, CodeWithMeCommonBundle.message("notification.follow.retarget", from.name, to.name),
                             CodeWithMeCommonBundle.message("notification.follow.title"))
  }
}
