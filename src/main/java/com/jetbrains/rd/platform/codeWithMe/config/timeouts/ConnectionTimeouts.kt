package com.jetbrains.rd.platform.codeWithMe.config.timeouts

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** A timeout that can be changed at run time. */
class TimeoutValue(@Volatile var value: Duration)

/** Timeouts of an established connection; the connection widget edits the three variables. */
object ConnectionTimeouts {
  @Volatile var connectionIdleTimeout: Duration = 30.seconds
  @Volatile var pingsInterval: Duration = 5.seconds
  @Volatile var transportLifetimeTerminationDelay: Duration = 10.seconds

  /** Services that run on a connection. */
  object ClientServices {
    /** How long a service may take to stop once its connection ends. */
    val timeout: TimeoutValue = TimeoutValue(5.seconds)
  }
}

object TransportTimeouts {
  private val softCancellation = TimeoutValue(3.seconds)

  /** How long a transport's job may take to stop after it is cancelled. */
  fun softCancellationTimeout(): TimeoutValue = softCancellation
}
