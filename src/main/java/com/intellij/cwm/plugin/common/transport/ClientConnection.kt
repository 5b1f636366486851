package com.intellij.cwm.plugin.common.transport

import com.jetbrains.codeWithMe.model.OneTimeToken
import com.jetbrains.codeWithMe.model.Request
import com.jetbrains.codeWithMe.model.Response
import com.jetbrains.codeWithMe.model.Transport
import com.jetbrains.codeWithMe.model.TypedRequestData
import com.jetbrains.codeWithMe.model.TypedResponse
import java.net.URI

/** A client's connection to the lobby server. */
interface ClientConnection {
  val uri: URI

  fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun disconnect(transport: Transport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                 disconnectedClientMoniker: String?, disconnectedUserSubject: String?)

  fun sendRequest(request: Request): Response

  fun sendTypedRequest(request: TypedRequestData): TypedResponse

  fun sendHeartbeat()

  fun exchangeOneTimeToken(oneTimeToken: String): OneTimeToken
}
