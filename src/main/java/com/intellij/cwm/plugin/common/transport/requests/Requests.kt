package com.intellij.cwm.plugin.common.transport.requests

import com.jetbrains.codeWithMe.model.ClientDisconnectData
import com.jetbrains.codeWithMe.model.ConnectData
import com.jetbrains.codeWithMe.model.DisconnectData
import com.jetbrains.codeWithMe.model.ReconnectData
import com.jetbrains.codeWithMe.model.Request
import com.jetbrains.codeWithMe.model.Serialization
import com.jetbrains.codeWithMe.model.TokenCredentials
import com.jetbrains.codeWithMe.model.TypedRequestData
import java.net.URI

/** Where a request goes on the lobby server. */
class Route(val path: String)

/** A request to the lobby server: route, parameters, method, JSON body and headers. */
abstract class RequestDescriptor(val uri: URI, path: String, payload: Any?) {
  val route: Route = Route(path)
  open val urlParameters: Map<String, String> get() = emptyMap()
  open val method: String get() = "POST"
  val body: String? = payload?.let { Serialization.mapper().writeValueAsString(it) }
  open val headers: Map<String, String> get() = emptyMap()
  open val isJsonRpcRequest: Boolean get() = false
}

/** An answer without content. */
class EmptyResponse

class ConnectRequest(uri: URI, data: ConnectData) : RequestDescriptor(uri, "client/connect", data)
class ReconnectRequest(uri: URI, data: ReconnectData) : RequestDescriptor(uri, "client/reconnect", data)
class DisconnectRequest(uri: URI, data: DisconnectData) : RequestDescriptor(uri, "client/disconnect", data)
class ClientDisconnectRequest(uri: URI, data: ClientDisconnectData) : RequestDescriptor(uri, "client/disconnected", data)
class HeartbeatRequest(uri: URI, credentials: TokenCredentials) : RequestDescriptor(uri, "client/heartbeat", credentials)

class SendRequest(uri: URI, request: Request) : RequestDescriptor(uri, "request", request) {
  override val isJsonRpcRequest: Boolean get() = true
}

class TypedRequest(uri: URI, request: TypedRequestData) : RequestDescriptor(uri, "typed-request", request) {
  override val isJsonRpcRequest: Boolean get() = true
}

class OneTimeTokenRequest(uri: URI, private val oneTimeToken: String) : RequestDescriptor(uri, "token/exchange", null) {
  override val urlParameters: Map<String, String> get() = mapOf("token" to oneTimeToken)
}
