package com.jetbrains.thinclient.connection

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.b.S
import java.security.cert.X509Certificate

/** A connection to a host on which actions run: its session, product, protocol and certificate. */
interface ActionRunner {
  fun hostSession(): HostSession
  fun productInfo(): S
  fun protocol(): IProtocol
  fun hostCertificate(): X509Certificate

  /** The host's session: whether it is licensed per session ([I]) and its id ([d]). */
  interface HostSession {
    fun I(): Boolean
    fun d(): String
  }
}
