package com.jetbrains.rd.platform.codeWithMe.session

import com.jetbrains.rd.platform.codeWithMe.client.protocol.async.TransportRegistered
import com.jetbrains.rd.platform.codeWithMe.connection.TransportProtocol
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.Frame
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal

/** One transport to the other side: its frames, its lifetime and the slot it was given. */
class ClientSession(
  val name: String,
  val protocol: TransportProtocol,
  val lifetime: LifetimeDefinition,
) {
  /** Fires when the session is registered as the transport of a connection. */
  val signal: Signal<TransportRegistered> = Signal()

  @Volatile var slot: Int = -1
    private set

  fun assignSlot(slot: Int) {
    this.slot = slot
  }

  /** The first frame the other side sends: it tells whether that side is ready. */
  suspend fun awaitConnectionEvent(): Frame = protocol.receive()

  override fun toString(): String = name
}
