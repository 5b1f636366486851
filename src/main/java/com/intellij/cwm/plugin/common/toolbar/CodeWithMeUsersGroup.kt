package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel

/** The names shown for users in the toolbar's user list and popups. */
object CodeWithMeUsersGroup {
  fun getName(user: RdUserModel): String = user.name

  /** The user's name with [additionText] after it. */
  fun getAdditionText(user: RdUserModel, additionText: String): String =
    CodeWithMeCommonBundle.message("user.name.with.addition", user.name, additionText)

  /** [nameWithAddition] as a header, in bold when [bold]. */
  fun getNameWithInfo(user: RdUserModel, nameWithAddition: String, bold: Boolean): String =
    if (bold) "<html><b>$nameWithAddition</b></html>" else nameWithAddition
}

/** The actions on one user, as a group. */
class RdUserActionGroup(val user: RdUserModel, private val actions: List<AnAction>) : ActionGroup(user.name, true) {
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = actions.toTypedArray()
}

fun UserManager.createActionGroup(user: RdUserModel): ActionGroup = RdUserActionGroup(user, createUserActions(user).filterNotNull())
