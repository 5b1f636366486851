package com.jetbrains.rdserver.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortRange
import com.jetbrains.rdserver.ports.PortSettings
import com.jetbrains.rdserver.session.ConnectionManager
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** Listens for clients on a TCP port for the span of a lifetime. */
@Service
class TcpListenerStarter {
  /**
   * Binds [address] (all interfaces when null) at [port] and returns the bound port; the socket closes when [lifetime] ends.
   * A client is kept when [acceptAnySession] is set, or when [autoAcceptConnection] is set and [connectionManager] accepts its session.
   */
  fun startListening(lifetime: Lifetime, connectionManager: ConnectionManager, address: InetAddress?, port: PortSettings,
                     autoAcceptConnection: Boolean, acceptAnySession: Boolean): Int {
    val socket = ServerSocket()
    socket.bind(InetSocketAddress(address, when (port) { is FixedPort -> port.value; is PortRange -> port.value }))
    lifetime.onTermination { socket.close() }
    Thread({
      while (!socket.isClosed) {
        val client = runCatching { socket.accept() }.getOrNull() ?: break
        val session = "${client.inetAddress.hostAddress}:${client.port}"
        if (!(acceptAnySession || autoAcceptConnection && connectionManager.isSessionAccepted(session))) client.close()
        else LOG.info("client connected: $session")
      }
    }, "TCP listener ${socket.localPort}").apply { isDaemon = true }.start()
    return socket.localPort
  }

  companion object {
    private val LOG = Logger.getInstance(TcpListenerStarter::class.java)

    fun getInstance(): TcpListenerStarter = service()
  }
}
