package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.transport.Transport
import com.jetbrains.rd.platform.codeWithMe.counters.SynchronizedState
import kotlinx.coroutines.flow.MutableStateFlow

/** A session's connection state: connecting, connected, disconnected or failed. */
typealias ConnectionState = SynchronizedState

class ConnectedState(val transport: Transport) : SynchronizedState() {
  override fun toString(): String = "Connected(${transport.name})"
}

/** The state of one client session: its names, client id, transport and connection state. */
class SessionStateHolder(val sessionName: String, val clientId: ClientId, val name: String) {
  val connectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(DisconnectedState)

  @Volatile
  var connectedCount: Int = 0
    private set

  fun attachTransport(transport: Transport) {
    connectionState.value = ConnectedState(transport)
  }

  fun onConnected() {
    connectedCount++
  }
}
