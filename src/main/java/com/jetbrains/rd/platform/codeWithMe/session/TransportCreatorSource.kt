package com.jetbrains.rd.platform.codeWithMe.session

import com.jetbrains.codeWithMe.config.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** Holds the transport creators of a connection and races them for a transport. */
interface TransportCreatorSource {
  val allCreators: List<ClientPeer>

  fun addCreator(creator: ClientPeer)

  fun addCreators(creators: List<ClientPeer>)

  fun getCreatorsOfType(transportType: TransportType): List<ClientPeer>

  suspend fun awaitTransport(lifetime: Lifetime): ClientSession?
}
