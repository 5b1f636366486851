package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortRange
import com.jetbrains.rdserver.ports.PortSettings
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Path
import java.security.SecureRandom
import java.util.HexFormat

/**
 * The host that waits for clients without anyone at it: the socket it listens on, the token a client
 * joins with, and the link that carries both.
 */
class UnattendedHostManager : Disposable {
  @Volatile
  private var unattendedMode = false

  @Volatile
  private var details: UnattendedHostDetails? = null

  fun setUnattendedMode(value: Boolean) {
    unattendedMode = value
  }

  fun isUnattendedMode(): Boolean = unattendedMode

  /** Lets in every session while the host runs unattended. */
  val connectionManager: com.jetbrains.rdserver.session.ConnectionManager = object : com.jetbrains.rdserver.session.ConnectionManager {
    private val state = com.jetbrains.rd.util.reactive.Property("listening")
    override fun isSessionAccepted(session: String): Boolean = unattendedMode
    override fun connectionState(): com.jetbrains.rd.util.reactive.IPropertyView<*> = state
  }

  /** The token a client joins with: one for the host's whole run. */
  private val token: String by lazy { HexFormat.of().formatHex(ByteArray(16).also { SecureRandom().nextBytes(it) }) }

  /**
   * Listens for clients on [host] (the loopback address when null) at [port]. Called again, it keeps
   * listening where it does when that address and port answer the request, else it moves there.
   */
  @Synchronized
  fun initUnattendedMode(host: InetAddress?, port: PortSettings): UnattendedHostDetails {
    val address = host ?: InetAddress.getLoopbackAddress()
    details?.let { current ->
      val samePort = when (port) {
        is FixedPort -> current.address.second == port.value
        is PortRange -> port.value == 0 || current.address.second >= port.value
      }
      if (current.address.first == address && samePort) return current
      current.socket.close()
    }
    details = null
    val socket = ServerSocket()
    try {
      when (port) {
        is FixedPort -> socket.bind(InetSocketAddress(address, port.value))
        is PortRange -> bindFirstFree(socket, address, port.value)
      }
    }
    catch (e: IOException) {
      socket.close()
      throw e
    }
    return UnattendedHostDetails(Pair(address, socket.localPort), token, socket).also { details = it }
  }

  /** The link a client joins this host with; null before [initUnattendedMode]. */
  fun remoteDevDirectLink(): String? = details?.let { d ->
    "tcp://" + d.address.first.hostAddress.let { if (':' in it) "[$it]" else it } + ":" + d.address.second + "?token=" + d.token
  }

  fun openProject(path: String): Project = ProjectManager.getInstance().openProject(Path.of(path))

  override fun dispose() {
    details?.socket?.close()
    details = null
  }

  private fun bindFirstFree(socket: ServerSocket, address: InetAddress, startPort: Int) {
    var port = startPort
    while (true) {
      try {
        socket.bind(InetSocketAddress(address, port))
        return
      }
      catch (e: IOException) {
        if (port == 0 || port >= 65535) throw e
        port++
      }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): UnattendedHostManager = service()

    /** The link parameters given on the command line for a project the host opened. */
    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("unattended.host.project.link")

    /** Whether the host trusts every project it opens (nobody is there to be asked): system property `unattended.host.trust.all.projects`. */
    val shouldTrustAllProjects: Boolean
      get() = System.getProperty("unattended.host.trust.all.projects").toBoolean()

    /** `true`/`false` in any case, or a whole number (0 is false, any other true); null for anything else. */
    fun String?.toBooleanWithNumerics(): Boolean? {
      val text = this?.trim() ?: return null
      return text.toBooleanStrictOrNull() ?: text.lowercase().toBooleanStrictOrNull() ?: text.toLongOrNull()?.let { it != 0L }
    }
  }
}

/** Where the host listens (address and port) and the token a client joins with. */
class UnattendedHostDetails(val address: Pair<InetAddress, Int>, val token: String, internal val socket: ServerSocket)
