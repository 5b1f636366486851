package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** The dialogs and notices a guest gets when its session ends or changes; each dialog calls back when closed. */
object GuestNotifications {
  private fun show(key: String, message: String?, callback: (() -> Unit)?) {
    Messages.showErrorDialog(message ?: CodeWithMeCommonBundle.message("$key.text"), CodeWithMeCommonBundle.message("$key.title"))
    callback?.invoke()
  }

  fun showGuestLimitReachedDialog(callback: (() -> Unit)?) = show("guest.limit.reached", null, callback)
  fun showNoRetriesLeftDialog(callback: (() -> Unit)?) = show("no.retries.left", null, callback)
  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)?) = show("session.not.found", message, onClose)
  fun showCwmConnectionDeclinedDialog(message: String?, callback: (() -> Unit)?) = show("connection.declined", message, callback)
  fun showFreeSessionEndedDialog(callback: (() -> Unit)?) = show("free.session.ended", null, callback)
  fun showKickedByHostDialog(callback: (() -> Unit)?) = show("kicked.by.host", null, callback)
  fun showSessionEndedByHostDialog(message: String?, callback: (() -> Unit)?) = show("session.ended.by.host", message, callback)
  fun showCwmHostExitingDialog(message: String?, callback: (() -> Unit)?) = show("host.exiting", message, callback)
  fun showCwmErrorDialog(message: String, callback: (() -> Unit)?) = show("error", message, callback)

  fun showFollowingStoppedNotification(project: Project) {
    Messages.showInfoMessage(project, CodeWithMeCommonBundle.message("following.stopped.text"), CodeWithMeCommonBundle.message("following.stopped.title"))
  }
}
