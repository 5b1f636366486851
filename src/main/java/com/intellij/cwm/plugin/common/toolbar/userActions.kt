package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel

private class UserAction(key: String, private val user: RdUserModel, private val enabled: () -> Boolean, private val perform: () -> Unit) :
  AnAction(CodeWithMeCommonBundle.message(key, user.name)) {
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabledAndVisible = enabled()
  }

  override fun actionPerformed(e: AnActionEvent) = perform()
}

/** Follow [user] and have [user] follow me. */
fun UserManager.startFullSync(user: RdUserModel) {
  startFollowing(user)
  requestFollowing(user, true)
}

fun createJumpToAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.jump.to", user, { userManager.cwmActionsAllowed }) { userManager.jumpTo(user) }

fun createFollowAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.follow", user, { userManager.cwmActionsAllowed && userManager.lead.value != user }) {
    userManager.jumpTo(user)
    userManager.startFollowing(user)
  }

fun createStopFollowingAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.stop.following", user, { userManager.lead.value == user }) { userManager.stopFollowingOrSync() }

fun createFullSyncAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.full.sync", user, { userManager.cwmActionsAllowed && !userManager.isFullSyncWith(user) }) {
    userManager.startFullSync(user)
  }
