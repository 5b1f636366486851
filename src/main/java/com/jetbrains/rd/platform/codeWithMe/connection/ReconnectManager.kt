package com.jetbrains.rd.platform.codeWithMe.connection

import kotlinx.coroutines.delay

/** Tries to reconnect by [attempt], which answers whether the connection is back. */
class ReconnectManager(private val attempt: suspend () -> Boolean) {
  companion object {
    /** Waits [startDelay] ms, then attempts every [period] ms until an attempt succeeds; returns the number of attempts. */
    suspend fun runTimed(manager: ReconnectManager, startDelay: Long, period: Long): Int {
      delay(startDelay)
      var attempts = 1
      while (!manager.attempt()) {
        delay(period)
        attempts++
      }
      return attempts
    }
  }
}
