package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeSettings
import com.jetbrains.rd.platform.codeWithMe.connection.transport.Transport
import com.jetbrains.rd.platform.codeWithMe.connection.transport.TransportCandidate
import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel

/** Where the host listens: the addresses to try, in order. */
data class ConnectionSettings(val addresses: List<InetSocketAddress>)

/** Which discovered addresses may be tried. */
fun interface TransportFilter {
  fun accepts(address: InetSocketAddress): Boolean
}

/** Tries every address. */
object DefaultTransportFilter : TransportFilter {
  override fun accepts(address: InetSocketAddress): Boolean = true
}

class DiscoveryResult(val candidates: List<TransportCandidate>)

/** One TCP candidate per accepted address. */
object TransportDiscovery {
  fun discover(lifetime: Lifetime, settings: ConnectionSettings, filter: TransportFilter): DiscoveryResult =
    DiscoveryResult(settings.addresses.filter(filter::accepts).map { address ->
      TransportCandidate {
        try {
          Transport("tcp:${address.hostString}:${address.port}", SocketChannel.open(address))
        }
        catch (e: IOException) {
          null
        }
      }
    })
}

class ClientSettings(val handshakeSettings: HandshakeSettings)

object ClientSettingsService {
  val settings: ClientSettings = ClientSettings(HandshakeSettings(protocolVersion = 1))
}
