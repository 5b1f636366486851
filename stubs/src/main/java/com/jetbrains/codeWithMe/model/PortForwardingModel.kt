// Stand-in for the protocol model: forwarded ports, their state and their connections.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableList

enum class SocketState { LISTENING, CLOSED }

enum class PortStrategy { REASSIGN_WHEN_BUSY, ERROR_WHEN_BUSY }

data class RdSocketAddress(val host: String, val port: Int)

data class RdPortState(val state: SocketState, val socketAddress: RdSocketAddress?, val error: String?)

class DebugTrafficInfo(val counter: Int, val bytes: ByteArray)

class RdConnection(val connectionId: String, val clientInitiatedPortNumber: Int) {
  val toServerSocket: RdSignal<DebugTrafficInfo> = RdSignal()
  val toDestinationSocket: RdSignal<DebugTrafficInfo> = RdSignal()
  val destinationSocketInputShutdown: RdSignal<Unit> = RdSignal()
  val destinationSocketOutputShutdown: RdSignal<Unit> = RdSignal()
  val acceptedConnectionSocketInputShutdown: RdSignal<Unit> = RdSignal()
  val acceptedConnectionSocketOutputShutdown: RdSignal<Unit> = RdSignal()
  val ready: RdSignal<Unit> = RdSignal()
}

class RdForwardedPort(
  val portNumber: Int,
  val portStrategy: PortStrategy,
  val desiredSocketAddress: RdSocketAddress? = null,
) {
  val rdPortState: OptProperty<RdPortState> = OptProperty()
  val connections: ViewableList<RdConnection> = ViewableList()
}
