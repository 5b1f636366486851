package com.jetbrains.rd.platform.codeWithMe.client.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The client's connection timeouts. */
class ConnectionTimeouts {
  /** A duration setting that can be changed at run time. */
  class DurationSetting(@Volatile private var current: Duration) {
    fun value(): Duration = current

    fun set(value: Duration) {
      current = value
    }
  }

  companion object {
    private val pollingInterval = DurationSetting(1.seconds)

    /** How often a heartbeat goes out. */
    fun pollingIntervalSetting(): DurationSetting = pollingInterval
  }
}
