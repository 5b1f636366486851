package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.util.lifetime

/** The project's follow-me registry: the host user is there while the project lives; the retargeted user is told. */
internal class ProjectFollowMeManager(private val project: Project) : FollowMeManager(project.lifetime) {
  init {
    initializeHostUser(project.lifetime)
  }

  override fun assertIsDispatchThread() {
    ApplicationManager.getApplication().assertIsDispatchThread()
  }

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    ClientId.withClientId(who) {
      UserNotifications.showFollowingRetargetNotification(project, whomUser, getUser(transitiveFollowId))
    }
  }
}
