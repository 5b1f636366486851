package com.intellij.cwm.plugin.common.transport

/** A lobby server to send requests to. */
interface ServerEndpoint {
  val url: String
}

open class EndpointBase(override val url: String) : ServerEndpoint

/** A lobby server reached with a client's credentials. */
class ClientEndpoint(url: String, val userId: String, val token: String) : EndpointBase(url)

/** A lobby server reached only to exchange a one-time token. */
class OneTimeTokenEndpoint(url: String) : EndpointBase(url)

/** The lobby server has no such endpoint. */
class EndpointNotFoundException(message: String, cause: Throwable) : java.io.IOException(message, cause)
