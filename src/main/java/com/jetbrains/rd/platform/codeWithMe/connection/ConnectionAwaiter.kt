package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.platform.codeWithMe.counters.ConnectionEvents

internal class ConnectionAwaiter(
  private val transport: SocketTransport,
) {
  suspend operator fun invoke() {
    try {
      transport.monitorConnection()
    }
    finally {
      // The connection is reported as reset however the monitor ends.
      with(transport.connected) {
        set(ConnectionEvents.ConnectionReset)
      }
    }
  }
}
