package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.transport.Transport
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface ConnectionState

object DisconnectedState : ConnectionState

class ConnectedState(val transport: Transport) : ConnectionState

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
