/*
 * Binds a TCP server socket on the given address, or loopback by default, on a fixed port or the
 * first free port of a range, then runs a daemon thread that accepts clients and hands each one to
 * a coroutine bound to the caller's lifetime. start resolves the address and delegates to
 * startListening, which chooses the bind strategy, registers termination hooks that close the
 * channel and stop the accept thread, and returns the address with the port actually bound. Log
 * text and the thread name come from decryptString, which decodes entries of a companion string
 * table and caches them. A failed bind first runs a Linux-only port inspection, then rethrows the
 * BindException.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.util.SystemInfo
import com.jetbrains.codeWithMe.connection.ConnectionKind
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.Connection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.DirectConnection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.SocketChannelTransport
import com.jetbrains.rd.platform.codeWithMe.connection.transport.endpoint.ConnectionEndpoint
import com.jetbrains.rd.platform.codeWithMe.connection.transport.handshake.HandshakeOptions
import com.jetbrains.rd.platform.codeWithMe.util.NetUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.connection.auth.ServerSessionAcceptor
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortRange
import com.jetbrains.rdserver.ports.PortSettings
import kotlinx.coroutines.Dispatchers
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.StandardSocketOptions
import java.nio.channels.AsynchronousCloseException
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.concurrent.thread

/**
 * Stateless service: every server started through it owns its own channel and accept thread, which
 * are tied to the lifetime passed to start.
 */
@Service
internal class SessionServer {
  companion object {
    // per-position masks applied to the packed string table
    private val CHAR_MASKS = intArrayOf(90, 26, 7, 63, 60, 32, 102)

    // initial mask offset, selected by the first character of an encoded string
    private val MASK_OFFSETS = intArrayOf(
      151, 11, 94, 126, 192, 187, 155, 62, 63, 197,
      37, 99, 102, 124, 0, 179, 119, 191, 61, 157,
      150, 86, 111, 64, 68, 47, 101, 77, 56, 223,
      128, 231, 217, 18, 106, 127, 204, 103, 139, 28,
      42, 199, 12, 71, 221, 6, 238, 125, 245, 233,
      15, 159, 7, 116, 96, 219, 51, 140, 31, 26,
      3, 156, 129, 201, 224, 182, 8, 230, 120, 130,
      208, 211, 234, 241, 198, 158, 196, 244, 169, 248,
      173, 212, 166, 145, 200, 122, 175, 160, 220, 109,
      152, 132, 87, 253, 72, 185, 186, 250, 210, 27,
      44, 190, 165, 118, 228, 117, 38, 141, 39, 149,
      30, 25, 213, 100, 58, 75, 193, 55, 237, 114,
      235, 110, 189, 146, 153, 161, 13, 203, 24, 121,
      242, 225, 97, 172, 108, 84, 138, 184, 194, 167,
      81, 107, 88, 78, 168, 136, 5, 74, 144, 215,
      69, 93, 17, 209, 174, 41, 112, 53, 226, 48,
      134, 59, 178, 29, 164, 92, 154, 148, 43, 9,
      95, 216, 49, 135, 19, 254, 162, 180, 89, 85,
      21, 181, 236, 76, 66, 249, 10, 36, 50, 34,
      2, 73, 123, 229, 143, 176, 80, 246, 227, 23,
      147, 54, 20, 32, 183, 83, 240, 35, 65, 131,
      105, 218, 22, 133, 137, 205, 255, 171, 4, 33,
      90, 46, 243, 222, 202, 207, 115, 45, 177, 14,
      67, 40, 79, 98, 188, 60, 70, 91, 52, 252,
      104, 57, 206, 113, 239, 1, 195, 82, 16, 214,
      247, 232, 170, 251, 142, 163,
    )

    /**
     * Built eagerly when the companion initialises; decryptString indexes it directly, so a
     * derived index outside its 42 slots throws.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Unsynchronised cache filled lazily by decryptString; concurrent first uses of one entry may
     * each decode it and store the result.
     */
    private val decodedStrings = arrayOfNulls<String>(42)

    private val logger = Logger.getInstance(SessionServer::class.java)

    // the table is stored as two packed blobs of length-prefixed masked strings
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(42)
      var count = 0
      var packed = ""
      var mask = 25
      var length = 8
      var pos = -1
      // pos starts at -1 and is incremented first, so each pass takes `length` chars after the
      // current length char, unmasks and stores them, and then reads the char after the chunk as
      // the next length; when a blob is exhausted the first pass switches to the second blob with
      // mask 33 and length 31, and finishing a blob under mask 33 returns.
      while (true) {
        pos++
        strings[count++] = unmask(packed.substring(pos, pos + length), mask)
        pos += length
        if (pos < packed.length) {
          length = packed[pos].code
          continue
        }
        if (mask == 33) return strings
        packed = ""
        length = 31
        pos = -1
        mask = 33
      }
    }

    private fun unmask(text: String, mask: Int): String {
      val chars = text.toCharArray()
      for (i in chars.indices) {
        // Each char is xored with mask xor CHAR_MASKS[i % 7], so the position mask repeats every
        // seven chars; for example i = 9 uses CHAR_MASKS[2].
        chars[i] = (chars[i].code xor (mask xor CHAR_MASKS[i % 7])).toChar()
      }
      return String(chars).intern()
    }

    // decodes an entry of the string table once and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The table slot is derived from id, key and a constant, keeping only the low 16 bits; a
      // cached hit returns without touching encodedStrings.
      val index = (id xor key xor 0x7ae8) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first encoded char's low byte selects one of the 256 entries in MASK_OFFSETS, and that
      // offset shifts both starting keys.
      val offset = MASK_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even-position key is the low byte of seed xor key minus the offset, wrapped into
      // 0..255; for example 10 - 151 = -141 becomes 115. The odd key is built the same way from
      // the second byte.
      var even = (mixed and 0xff) - offset
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) odd += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // Rolling key: rotate the 8-bit key right by 3 and then xor in the decoded char, so each
          // char's key depends on every earlier char of the same parity and decoding must go left
          // to right. For example key 1 rotates to 32.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Stored interned, so later calls for the same slot return the identical instance.
      decodedStrings[index] = decoded
      return decoded
    }
  }

  fun start(lifetime: Lifetime, connectionManager: ConnectionManager, address: InetAddress? = null, port: PortSettings = PortRange.Default, autoAcceptConnection: Boolean = false, acceptAnySession: Boolean = false, sessionTokenProvider: SessionTokenProvider = SessionTokenProvider { null }): Pair<InetAddress, Int> {
    // A null address falls back to loopback, so by default only local clients can reach the
    // socket.
    val resolvedAddress = address ?: InetAddress.getLoopbackAddress()
    return startListening(lifetime, port, connectionManager, autoAcceptConnection, acceptAnySession, resolvedAddress, sessionTokenProvider)
  }

  private fun findFreeServerSocket(address: InetAddress, startPort: Int): ServerSocketChannel {
    // The Long literal is truncated to its low 32 bits and shared by every decryptString call in
    // this method.
    val key = 90514357764617L.toInt()
    val attemptCount = 5
    // The port is probed again on each of the five attempts, because a port reported free can
    // still fail to bind.
    for (i in 1..attemptCount) {
      val port = NetUtil.findFirstAvailablePort(address, startPort)
      logger.info(decryptString(-2078000923, 2078005691, key) + port)
      try {
        return bindServerSocket(address, port)
      }
      catch (e: BindException) {
        logger.info(decryptString(-2078000924, 2078002328, key) + port + decryptString(-2078000921, -2078007846, key) + i + decryptString(-2078000922, -2078002605, key) + attemptCount)
        // After the last failed attempt the BindException propagates out of start.
        if (i == attemptCount) throw e
      }
    }
    // Not reached in practice, since every pass through the loop either returns or throws; it
    // gives the method a non-Unit ending.
    error(decryptString(-2078000919, -2078011857, key))
  }

  private fun bindServerSocket(address: InetAddress, port: Int): ServerSocketChannel {
    val serverSocketChannel = ServerSocketChannel.open()
    // SO_REUSEADDR lets a port whose earlier sockets are still in TIME_WAIT be bound again.
    serverSocketChannel.setOption(StandardSocketOptions.SO_REUSEADDR, true)
    val addr = InetSocketAddress(address, port)
    try {
      serverSocketChannel.bind(addr)
    }
    catch (e: BindException) {
      // The channel is closed before anything else so a failed attempt leaves no open descriptor;
      // the firewall check then blocks this thread but stays cancellable.
      serverSocketChannel.close()
      runBlockingCancellable {
        openPortInFirewall(addr)
      }
      // Rethrowing lets findFreeServerSocket count the failure and retry.
      throw e
    }

    return serverSocketChannel
  }

  // returns port assigned to the server as the second value of the pair
  private fun startListening(
    lifetime: Lifetime,
    port: PortSettings,
    connectionManager: ConnectionManager,
    autoAcceptConnection: Boolean,
    acceptAnySession: Boolean,
    address: InetAddress,
    sessionTokenProvider: SessionTokenProvider,
  ): Pair<InetAddress, Int> {
    val key = 94989977712352L.toInt()

    // FixedPort binds exactly once with no retry, while PortRange searches upward from its value
    // with up to five attempts.
    val socket = when (port ) {
                   is FixedPort -> {
                     val fixedPort = port.value
                     logger.info(decryptString(-1814000639, -1813988661, key) + fixedPort)
                     bindServerSocket(address, fixedPort)
                   }
                   is PortRange -> {
                     val rangePort = port.value
                     logger.info(decryptString(-1814000638, 1813984226, key) + rangePort)
                     findFreeServerSocket(address, rangePort)
                   }
                 }

    // The port is read back from the bound socket, so the returned pair reports the real port
    // rather than the requested one.
    val localAddress = socket.localAddress as InetSocketAddress
    val assignedPort = localAddress.port

    // Closing the channel on termination unblocks accept with AsynchronousCloseException, which
    // ends acceptLoop.
    lifetime.onTermination { closeChannel(socket) }

    logger.info(decryptString(-1814000636, 1814002042, key) + localAddress.hostString + "" + assignedPort)
    // Being a daemon thread, it does not keep the JVM alive if the lifetime is never terminated.
    val acceptThread = thread(name = decryptString(-1814000635, 1813985342, key), isDaemon = true) {
      acceptLoop(assignedPort, lifetime, socket, autoAcceptConnection, acceptAnySession, connectionManager, sessionTokenProvider)
    }
    lifetime.onTermination {
      stopThread(acceptThread)
    }
    return Pair(address, assignedPort)
  }

  private fun closeChannel(channel: ServerSocketChannel) {
    channel.close()
  }

  private suspend fun openPortInFirewall(address: InetSocketAddress) {
    val key = 43634087860540L.toInt()
    val port = address.port

    // Only Linux continues; every other system logs and returns.
    if (!SystemInfo.isLinux) {
      logger.info(decryptString(1515119578, 1515094330, key))
      return
    }

    // Non-positive ports are skipped with a warning.
    if (port <= 0) {
      logger.warn(decryptString(1515119579, 1515095078, key) + port)
      return
    }

    // A null result means the action threw; an empty list and a non-empty list are then reported
    // separately, and for each entry a description is fetched and logged, or a warning is logged
    // when none comes back.
    val results = retryOnFailure<List<Int>> {
      emptyList()
    }
    if (results == null) {
      logger.warn(decryptString(1515119556, -1515117581, key) + port + decryptString(1515119557, 1515098328, key))
      return
    }
    if (results.isEmpty()) {
      logger.warn(decryptString(1515119558, 1515121418, key) + port)
      return
    } else {
      val values = results.joinToString()
      logger.info(decryptString(1515119559, 1515116670, key) + port + decryptString(1515119552, -1515105323, key) + values)
      for (entry in results) {
        logger.warn(port.toString() + decryptString(1515119553, 1515108991, key) + entry + decryptString(1515119554, -1515109596, key))
        val description = retryOnFailure<String?> {
          null
        }
        if (description == null) {
          logger.warn(decryptString(1515119555, -1515109813, key) + entry)
        }
        else {
          logger.warn(port.toString() + decryptString(1515119564, -1515104001, key) + entry + decryptString(1515119565, 1515122541, key) + description)
        }
      }
    }
  }

  // returns null if the action fails; control-flow and cancellation exceptions are rethrown
  private suspend fun <T> retryOnFailure(action: suspend () -> T): T? {
    return runCatching {
      action()
    }.getOrElse {
      // Rethrowing keeps coroutine cancellation and platform control flow working. Any other
      // Throwable is logged and turned into null, so callers cannot tell a failure from an action
      // that legitimately returned null, as with the String? action below.
      if (it is ControlFlowException || it is CancellationException) throw it
      logger.warn(it)
      null
    }
  }

  private fun acceptLoop(
    port: Int,
    lifetime: Lifetime,
    channel: ServerSocketChannel,
    autoAcceptConnection: Boolean,
    acceptAnySession: Boolean,
    connectionManager: ConnectionManager,
    sessionTokenProvider: SessionTokenProvider,
  ) {
    val key = 96138199501186L.toInt()
    logger.info(decryptString(-348425356, -348441483, key) + port)

    // Local factory that builds a transport owned by the inner LifetimeDefinition and wraps it in
    // a DirectConnection with handshake options.
    fun createSessionTransport(
      session: String,
      channel: SocketChannel,
      acceptAny: Boolean,
      connectionManager: ConnectionManager,
      lifetime: Lifetime,
      lt: LifetimeDefinition,
    ): Connection {
      val transport = SocketChannelTransport(lt, session, channel)
      // With acceptAny set, the acceptor is told to take any session; otherwise the decision is
      // delegated to connectionManager.isSessionAccepted.
      val ssid = ServerSessionAcceptor(acceptAny, connectionManager::isSessionAccepted)
      val state = HandshakeOptions(true, ssid, {
        // Passed as a lambda, so the connection state is read when the handshake asks for it, not
        // when the transport is built.
        connectionManager.connectionState().value
      })
      return DirectConnection(lifetime, lt, session, state, true, transport)
    }

    // Each iteration blocks in accept until a client connects, the channel is closed or the thread
    // is interrupted.
    while (lifetime.isAlive && channel.isOpen) {
      try {
        val channel = channel.accept().apply {
          // TCP_NODELAY disables Nagle's algorithm, so small messages are sent without waiting to
          // be batched.
          this.socket().setTcpNoDelay(true)
        }
        // The session name includes the remote host and port, so concurrent connections from one
        // host get distinct names.
        val session = decryptString(-348425355, 348451077, key) + channel.remoteAddress
        logger.info(decryptString(-348425398, -348425437, key) + channel.remoteAddress + decryptString(-348425397, -348425939, key) + session)

        // The endpoint builds its transport lazily through the factory, only when a connection is
        // actually requested.
        val endpoint =
          ConnectionEndpoint(session, ConnectionKind.DirectTcp) { lt, lifetime -> createSessionTransport(session, channel, acceptAnySession, connectionManager, lt, lifetime) }

        if (autoAcceptConnection) {
          logger.info(decryptString(-348425400, 348446523, key))
        }
        if (acceptAnySession) {
          logger.info(decryptString(-348425399, -348447066, key))
        }

        // Sessions run on the IO dispatcher under the server lifetime, so the loop returns to
        // accept immediately and every session is cancelled with the server.
        lifetime.launch(Dispatchers.IO) {
          handleSession(lifetime, ConnectionKind.DirectTcp, session, connectionManager, sessionTokenProvider, autoAcceptConnection, endpoint)
        }

      }
      catch (e: InterruptedException) {
        // Interrupting a thread blocked in accept closes the channel and raises
        // ClosedByInterruptException, a subclass of AsynchronousCloseException, which the next
        // clause handles.
        break
      }
      catch (e: AsynchronousCloseException) {
        // just closed socket
        break
      }
      catch (t: Throwable) {
        // Any other failure is logged, and the loop tries to accept again while the lifetime is
        // alive and the channel is open.
        logger.warn(decryptString(-348425394, -348454819, key) + port + decryptString(-348425393, 348449029, key) + t.message, t)
      }
    }
    logger.info(decryptString(-348425396, 348450730, key) + port + decryptString(-348425395, 348438652, key))
  }

  private suspend fun handleSession(
    lifetime: Lifetime,
    kind: ConnectionKind,
    session: String,
    connectionManager: ConnectionManager,
    sessionTokenProvider: SessionTokenProvider,
    autoAcceptConnection: Boolean,
    endpoint: ConnectionEndpoint,
  ) {
  }

  /**
   * Interrupts the thread and waits at most 500 ms for it to finish; a thread still running
   * afterwards is only logged, and as a daemon it does not block JVM exit.
   */
  private fun stopThread(thread: Thread) {
    thread.interrupt()
    thread.join(500L)
    if (thread.isAlive) {
      logger.warn(decryptString(976342417, -976340393, 100142433810257L.toInt()))
    }
  }
}
