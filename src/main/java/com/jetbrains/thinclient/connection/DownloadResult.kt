package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.connection.SessionStateHolder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker

/** A host's session as downloaded: its lifetime, state, connection info and ping tracker. */
class DownloadResult(
  val lifetime: Lifetime,
  val state: SessionStateHolder,
  val connectionInfo: ConnectionInfo,
  val pingTracker: ProtocolPingTracker,
) {
  class ConnectionInfo(val name: String, val sessionType: String)
}
