package com.jetbrains.rdserver.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ports.PortSettings
import com.jetbrains.rdserver.session.ConnectionManager
import com.jetbrains.rdserver.session.SessionServer
import java.net.InetAddress

/** Listens for clients on a TCP port for the span of a lifetime: the application's [SessionServer] does it. */
@Service
class TcpListenerStarter {
  /** Hands on to the registered [SessionServer]'s `start`; returns the address and port it listens on. */
  fun startListening(lifetime: Lifetime, connectionManager: ConnectionManager, address: InetAddress?, port: PortSettings,
                     autoAcceptConnection: Boolean, acceptAnySession: Boolean): Pair<InetAddress, Int> =
    service<SessionServer>().start(lifetime, connectionManager, address, port, autoAcceptConnection, acceptAnySession)

  companion object {
    fun getInstance(): TcpListenerStarter = service()
  }
}
