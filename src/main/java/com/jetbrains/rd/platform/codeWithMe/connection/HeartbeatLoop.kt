/*
 * Keeps a connection alive by sending a newly created connection event through the StateHelper at
 * a fixed polling interval, until cancelled.
 */
package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.platform.codeWithMe.client.settings.ConnectionTimeouts
import com.jetbrains.rd.platform.codeWithMe.counters.async.events.ConnectionEventFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration

internal class HeartbeatLoop(
  private val transport: StateHelper,
) {
  suspend fun run(scope: CoroutineScope) {
    // Read once per call to run, so a changed setting only takes effect the next time run starts.
    val pollingInterval: Duration = ConnectionTimeouts.Companion.pollingIntervalSetting().value()
    // Sends one event per interval until the scope is cancelled.
    while (scope.isActive) {
      transport.send(ConnectionEventFactory.Companion.create())
      // Cancellation during this wait throws CancellationException here, before the loop condition
      // is checked again.
      delay(pollingInterval)
    }
  }
}
