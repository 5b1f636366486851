package com.intellij.cwm.plugin.session

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.lifetime
import com.jetbrains.rdserver.connection.TcpListenerStarter
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import java.net.InetAddress
import java.net.URI
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/** Starts the project's session on this machine: listening on a TCP port, and the join link once a session is up. */
@Service(Service.Level.PROJECT)
class LocalHostStarter(private val project: Project) {
  private val joinLink = CompletableFuture<URI>()

  /** Listens on [address]:[port] for the project's lifetime; returns the bound port. */
  fun startTcp(address: String, port: Int): Int =
    TcpListenerStarter.getInstance().startListening(project.lifetime, UnattendedHostManager.getInstance().connectionManager,
                                                    InetAddress.getByName(address), FixedPort(port), false, false).second

  /** Completes the join link when the session has one. */
  fun onJoinLink(link: URI) {
    joinLink.complete(link)
  }

  fun joinLinkAsync(): CompletionStage<URI> = joinLink

  companion object {
    fun getInstance(project: Project): LocalHostStarter = project.service()
  }
}
