package com.jetbrains.rd.platform.codeWithMe.services.settings.timeouts

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Timeouts for making a connection. */
object ConnectionTimeouts {
  class Setting(@Volatile var value: Duration)

  private val connect = Setting(30.seconds)
  private val transportStart = Setting(10.seconds)

  /** How long the whole race of transport creators may take. */
  fun connectTimeout(): Setting = connect

  /** How long a new transport may take to say it is ready. */
  fun transportStartTimeout(): Setting = transportStart
}
