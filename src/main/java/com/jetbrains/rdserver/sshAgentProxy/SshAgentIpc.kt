package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.nio.file.Path

// A local endpoint that SSH clients reach the forwarded agent through.
interface SshAgentIpc {
  val key: String
  val requesterProcessInfo: SshRequesterProcessInfo?

  @Throws(IOException::class) fun open()
  fun isOpen(): Boolean
  @Throws(IOException::class) fun accept(): Streams
  @Throws(IOException::class) fun close()
  fun cleanup()

  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val resource: Closeable) : Closeable {
    override fun close() = resource.close()
  }
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean
  fun generateKey(): String
  fun create(key: String): SshAgentIpc
}

// Unix domain socket endpoint: the key is the socket's path.
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))
  override fun generateKey(): String = Files.createTempDirectory("ssh-agent").resolve("agent.sock").toString()
  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)
}

class UnixDomainSocketAgentIpc(override val key: String) : SshAgentIpc {
  @Volatile private var server: ServerSocketChannel? = null
  override val requesterProcessInfo: SshRequesterProcessInfo? get() = null

  override fun open() {
    server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).apply { bind(UnixDomainSocketAddress.of(key)) }
  }

  override fun isOpen(): Boolean = server?.isOpen == true

  override fun accept(): SshAgentIpc.Streams {
    val channel = (server ?: throw IOException("not open: $key")).accept()
    return SshAgentIpc.Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel), channel)
  }

  override fun close() {
    server?.close()
  }

  override fun cleanup() {
    Files.deleteIfExists(Path.of(key))
  }
}

// Windows named pipes have no JDK channel; this endpoint cannot be opened here.
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = false
  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-" + java.util.UUID.randomUUID()
  override fun create(key: String): SshAgentIpc = object : SshAgentIpc {
    override val key: String = key
    override val requesterProcessInfo: SshRequesterProcessInfo? get() = null
    override fun open() = throw IOException("Named pipes are not supported: $key")
    override fun isOpen(): Boolean = false
    override fun accept(): SshAgentIpc.Streams = throw IOException("Named pipes are not supported: $key")
    override fun close() {}
    override fun cleanup() {}
  }
}
