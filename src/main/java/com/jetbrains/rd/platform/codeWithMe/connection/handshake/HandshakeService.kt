package com.jetbrains.rd.platform.codeWithMe.connection.handshake

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.transport.Transport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer

class HandshakeSettings(val protocolVersion: Int)

sealed interface HandshakeResult

object HandshakeAccepted : HandshakeResult

object HandshakeRejected : HandshakeResult

/** Introduces the client on a new transport: sends the protocol version and the client id, reads one answer byte. */
object HandshakeService {
  suspend fun performHandshake(clientId: ClientId, settings: HandshakeSettings, transport: Transport): HandshakeResult? =
    withContext(Dispatchers.IO) {
      val id = clientId.value.toByteArray(Charsets.UTF_8)
      val out = ByteBuffer.allocate(8 + id.size).putInt(settings.protocolVersion).putInt(id.size).put(id).flip()
      while (out.hasRemaining()) transport.channel.write(out)
      val answer = ByteBuffer.allocate(1)
      if (transport.channel.read(answer) <= 0) return@withContext null
      if (answer.get(0).toInt() == 1) HandshakeAccepted else HandshakeRejected
    }
}
