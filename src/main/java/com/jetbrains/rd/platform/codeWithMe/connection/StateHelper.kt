package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.platform.codeWithMe.counters.async.events.HeartbeatEvent

/** Sends connection events to the other side. */
fun interface StateHelper {
  fun send(event: HeartbeatEvent)
}
