package com.jetbrains.rd.platform.codeWithMe.connection.transport

import java.nio.channels.ByteChannel

/** A link to the host: a named byte channel. */
class Transport(val name: String, val channel: ByteChannel)

/** A way to reach the host; [open] gives a transport or null when it cannot. */
fun interface TransportCandidate {
  suspend fun open(): Transport?
}
