package com.jetbrains.rd.platform.codeWithMe.statistics

/** Usage statistics of pairing sessions; events are kept in order. */
object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    val events: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun onReconnectionSucceeded(sessionType: String, success: Boolean, hostName: String, pingDirect: Int, pingUiThread: Int, durationMs: Long) {
      events += "reconnection $sessionType $success $hostName $pingDirect $pingUiThread $durationMs"
    }
  }
}
