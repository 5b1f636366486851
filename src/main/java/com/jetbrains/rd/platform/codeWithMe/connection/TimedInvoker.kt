/*
 * Binds a ReconnectManager to a start delay and period, so invoking the object starts
 * ReconnectManager.runTimed with them.
 */
package com.jetbrains.rd.platform.codeWithMe.connection

internal class TimedInvoker(
  private val reconnectManager: ReconnectManager,
  private val startDelay: Long,
  private val period: Long,
) {
  suspend operator fun invoke() {
    ReconnectManager.runTimed(reconnectManager, startDelay, period)
  }
}
