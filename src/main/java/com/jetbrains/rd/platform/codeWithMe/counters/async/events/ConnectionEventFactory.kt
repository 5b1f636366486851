package com.jetbrains.rd.platform.codeWithMe.counters.async.events

/** A heartbeat: tells the other side the connection is alive. */
data class HeartbeatEvent(val sentAtMillis: Long)

class ConnectionEventFactory {
  companion object {
    fun create(): HeartbeatEvent = HeartbeatEvent(System.currentTimeMillis())
  }
}
