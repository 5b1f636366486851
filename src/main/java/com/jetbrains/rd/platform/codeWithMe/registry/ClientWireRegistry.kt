package com.jetbrains.rd.platform.codeWithMe.registry

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.counters.ConnectingState
import com.jetbrains.rd.platform.codeWithMe.counters.SynchronizedState
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/** The wires of the connected clients, each with a latency session that can hold back its traffic. */
class ClientWireRegistry {
  /** An artificial delay put on a wire's traffic. */
  class LatencyController {
    @Volatile var delay: Duration = Duration.ZERO
      private set

    fun setDelay(delay: Duration) {
      this.delay = delay
    }
  }

  class LatencySession {
    private val controller = LatencyController()

    fun latencyController(): LatencyController = controller
  }

  class Wire {
    val connected: IProperty<Boolean> = Property(false)
    val state: IProperty<SynchronizedState> = Property(ConnectingState)
    @Volatile var session: LatencySession? = null

    fun connectionState(): IPropertyView<SynchronizedState> = state

    fun latencySession(): LatencySession? = session
  }

  class WireProtocol(private val wire: Wire) {
    fun wire(): Wire = wire
  }

  class Entry(val clientId: ClientId) {
    private val protocol = WireProtocol(Wire())

    fun protocol(): WireProtocol = protocol
  }

  private val entries = ConcurrentHashMap<ClientId, Entry>()

  /** The entry of [clientId], made on first call; null for the local client, which has no wire. */
  fun register(clientId: ClientId): Entry? =
    if (clientId == ClientId.localId) null else entries.computeIfAbsent(clientId) { Entry(it) }

  fun allEntries(): List<Entry> = entries.values.toList()

  fun findSession(clientId: ClientId): LatencySession? = entries[clientId]?.protocol()?.wire()?.latencySession()
}
