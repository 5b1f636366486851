package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel

/** Usage statistics of pairing sessions; events are kept in order. */
object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    val events: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun onReconnectionSucceeded(sessionType: String, success: Boolean, hostName: String, pingDirect: Int, pingUiThread: Int, durationMs: Long) {
      events += "reconnection $sessionType $success $hostName $pingDirect $pingUiThread $durationMs"
    }

    fun onCircleLeftClickStart(user: RdUserModel) {
      events += "circle left click start ${user.userId}"
    }

    fun onCircleLeftClickStop(user: RdUserModel) {
      events += "circle left click stop ${user.userId}"
    }

    fun onCircleRightClick(user: RdUserModel) {
      events += "circle right click ${user.userId}"
    }

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestsNumber: Int, permissions: Any?, transportType: Any?, unattended: Boolean) {
      events += "guest connected $sessionId $clientId $guestsNumber $permissions $transportType $unattended"
    }

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, currentGuests: Int, sessionMinutes: Int) {
      events += "guest disconnected $sessionId $clientId $currentGuests $sessionMinutes"
    }
  }
}
