package com.jetbrains.rdserver.b

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.I.b.I.S
import com.jetbrains.rd.platform.codeWithMe.I.o

/** The host's client connections: the connection of each client, and the transport behind a transport info. */
class p {
  private val clients = Clients()
  private val transports = java.util.concurrent.ConcurrentHashMap<S, Transport>()

  fun I(): Clients = clients

  fun I(transportInfo: S): Transport = transports[transportInfo] ?: error("unknown transport: $transportInfo")

  fun addTransport(transportInfo: S, clientInstallId: String) {
    transports[transportInfo] = Transport(clientInstallId)
  }

  class Clients {
    private val connections = java.util.concurrent.ConcurrentHashMap<ClientId, Connection>()

    fun I(clientId: ClientId): Connection = connections[clientId] ?: error("no connection of $clientId")

    fun add(clientId: ClientId, wire: o) {
      connections[clientId] = Connection(wire)
    }
  }

  class Connection(private val wire: o) {
    fun I(): Wires = Wires(wire)
  }

  class Wires(private val wire: o) {
    fun I(): o = wire
  }

  /** A transport: the anonymised install id of the client on it. */
  class Transport(private val clientInstallId: String) {
    fun I(): String = clientInstallId
  }
}
