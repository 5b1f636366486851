package com.jetbrains.thinclient.connection.result

import com.jetbrains.rd.platform.codeWithMe.b.I.U
import com.jetbrains.thinclient.connection.session.ConnectionReady
import com.jetbrains.thinclient.connection.session.DownloadManager
import java.net.URI

data class ConnectRequest(val name: String, val uri: URI)

sealed interface ConnectResult

/** Joined a host's session as a guest. */
class Joined(val ready: ConnectionReady) : ConnectResult {
  fun handle() = DownloadManager.current.setState(U())
}

/** Resumed a session this client had before. */
class Resumed(val ready: ConnectionReady) : ConnectResult {
  fun handle() = DownloadManager.current.setState(U())
}

/** Connected to a host. */
class Connected(val ready: ConnectionReady) : ConnectResult {
  fun handle() = DownloadManager.current.setState(U())
}

/** Another client process already serves this link. */
object RunningInOtherProcess : ConnectResult
