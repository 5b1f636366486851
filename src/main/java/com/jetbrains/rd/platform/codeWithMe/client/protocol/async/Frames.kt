package com.jetbrains.rd.platform.codeWithMe.client.protocol.async

import com.jetbrains.rd.platform.codeWithMe.connection.TransportProtocol
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.ControlFrame

/** The first frame on a new transport: whether the other side is ready to use it. */
class ReadyFrame(val isReady: Boolean) : ControlFrame() {
  override fun toString(): String = "ReadyFrame(ready=$isReady)"
}

/** A transport has been chosen for the connection. */
class TransportRegistered(val protocol: TransportProtocol)

object ConnectionEventFactory {
  fun create(protocol: TransportProtocol): TransportRegistered = TransportRegistered(protocol)
}
