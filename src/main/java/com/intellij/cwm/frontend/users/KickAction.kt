package com.intellij.cwm.frontend.users

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSession

/** Sends [user] away from the unattended host's session this client controls. */
internal fun createKickAction(controlSession: UnattendedHostSession, user: RdUserModel): AnAction =
  object : AnAction(CodeWithMeCommonBundle.message("action.kick", user.name)) {
    override fun actionPerformed(e: AnActionEvent) = controlSession.kickUser.fire(user.userId)
  }
