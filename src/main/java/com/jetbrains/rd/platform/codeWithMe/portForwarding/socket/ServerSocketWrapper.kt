/*
 * Forwards a local TCP port over an RdForwardedPort model. It binds a ServerSocket and accepts
 * clients on a daemon thread, giving each accepted socket its own RdConnection. Each connection
 * gets a nested lifetime, a single-thread scheduler and a reader thread. Bytes read from the
 * client are fired into toDestinationSocket, and bytes arriving on toServerSocket are written back
 * to the client. Half-close signals are mirrored in both directions. start must run before
 * changeListeningSocket, because both read the shared _serverSocket and _trafficThread fields
 * through getters that throw while those fields are null. Updates to rdPort.connections, and the
 * port state set by changeListeningSocket, are posted to the application thread.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.PortStrategy
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.codeWithMe.model.RdSocketAddress
import com.jetbrains.codeWithMe.model.SocketState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.setScheduler
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.toRdSocketAddress
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.toSocketAddress
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.valueOrThrow
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import java.io.IOException
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Owns one listening ServerSocket and its accept thread for rdPort. It reads the port's number,
 * strategy, desired address and state, and writes its state and connections list; lifetime bounds
 * the listener and every per-connection lifetime.
 */
class ServerSocketWrapper(
  private val lifetime: Lifetime,
  val rdPort: RdForwardedPort,
  uniqueId: String
) {

  companion object {
    // string table, stored masked in two packed pools of length-prefixed segments
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(67).also { strings ->
      val secondPoolStart = unpackPool("", 8, 31, strings, 0)
      unpackPool("", 23, 12, strings, secondPoolStart)
    }
    /**
     * Cache parallel to encryptedStrings with the same size, filled lazily by decrypt; a non-null
     * slot is returned without decoding again.
     */
    private val decryptedStrings = arrayOfNulls<String>(67)

    /**
     * Shared by every instance, so all listeners and connections log under one category.
     */
    val logger: Logger = Logger.getInstance(ServerSocketWrapper::class.java)

    // unmasks every segment of the pool into the table starting at [start]; returns the next free slot
    private fun unpackPool(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Index of the next table slot to fill; it advances once per segment.
      var index = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The slot cycles 0..6, so the per-character mask repeats every seven characters; for
          // example, character index 9 uses segmentMask(2) combined with key.
          chars[i] = (chars[i].code xor (key xor segmentMask(i % 7))).toChar()
        }
        // Interning lets equal decoded segments share one String instance.
        target[index++] = String(chars).intern()
        position += length
        // The loop ends once position reaches or passes the end of packed, and the returned index
        // is the first unused slot.
        if (position >= packed.length) return index
        // The char code at position is the next segment's length, so a later segment may be up to
        // 65535 chars long; the prefix char itself is skipped next.
        length = packed[position].code
        position++
      }
    }

    /**
     * Slots 0 through 5 have their own values, and slot 6 (and any other input) falls to the else
     * branch.
     */
    private fun segmentMask(slot: Int): Int = when (slot) {
      0 -> 37; 1 -> 29; 2 -> 54; 3 -> 25; 4 -> 111; 5 -> 41
      else -> 13
    }

    // picks a table entry from selector and mask, then decodes it with a rolling key derived from keyBits and mask
    private fun decrypt(selector: Int, keyBits: Int, mask: Int): String {
      // Only the low 16 bits are kept, and the result must fall within 0..66 or the array access
      // throws ArrayIndexOutOfBoundsException.
      val index = (selector xor mask xor 0xfffff064.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // Only the low byte of the first character chooses the shift, which is then subtracted from
      // both key bytes.
      val shift = substitution(chars[0].code and 0xff)
      val combined = keyBits xor mask
      var evenKey = (combined and 0xff) - shift
      // Wraps into 0..255; for example, a low byte of 10 with a shift of 20 gives -10, which
      // becomes 246.
      if (evenKey < 0) evenKey += 256
      // The odd-position key comes from bits 8..15 of combined, shifted the same way as the even
      // key.
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        // Even and odd positions use separate keys, so each character depends on all earlier
        // characters of the same parity.
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 within one byte, then mixes in the just-decoded character;
          // for example, key 1 becomes 32 xor that character.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Decoded once and cached, so later calls with the same index return this same interned
      // instance.
      val decoded = String(chars).intern()
      decryptedStrings[index] = decoded
      return decoded
    }

    /**
     * Maps 0..254 through the listed table and everything else, including 255, to 96; decrypt
     * passes only a masked byte.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 116; 1 -> 36; 2 -> 13; 3 -> 235; 4 -> 87; 5 -> 43; 6 -> 64; 7 -> 252
      8 -> 154; 9 -> 180; 10 -> 255; 11 -> 73; 12 -> 60; 13 -> 196; 14 -> 122; 15 -> 32
      16 -> 205; 17 -> 65; 18 -> 61; 19 -> 8; 20 -> 0; 21 -> 71; 22 -> 146; 23 -> 72
      24 -> 125; 25 -> 40; 26 -> 26; 27 -> 24; 28 -> 167; 29 -> 147; 30 -> 241; 31 -> 90
      32 -> 78; 33 -> 187; 34 -> 59; 35 -> 104; 36 -> 163; 37 -> 86; 38 -> 57; 39 -> 210
      40 -> 209; 41 -> 183; 42 -> 213; 43 -> 177; 44 -> 4; 45 -> 184; 46 -> 150; 47 -> 201
      48 -> 253; 49 -> 55; 50 -> 215; 51 -> 111; 52 -> 237; 53 -> 236; 54 -> 254; 55 -> 188
      56 -> 216; 57 -> 176; 58 -> 170; 59 -> 12; 60 -> 214; 61 -> 145; 62 -> 82; 63 -> 17
      64 -> 7; 65 -> 83; 66 -> 212; 67 -> 50; 68 -> 185; 69 -> 173; 70 -> 144; 71 -> 94
      72 -> 239; 73 -> 166; 74 -> 56; 75 -> 114; 76 -> 91; 77 -> 23; 78 -> 2; 79 -> 81
      80 -> 139; 81 -> 108; 82 -> 191; 83 -> 189; 84 -> 171; 85 -> 157; 86 -> 70; 87 -> 219
      88 -> 162; 89 -> 98; 90 -> 224; 91 -> 140; 92 -> 132; 93 -> 203; 94 -> 226; 95 -> 245
      96 -> 113; 97 -> 161; 98 -> 204; 99 -> 34; 100 -> 30; 101 -> 192; 102 -> 127; 103 -> 76
      104 -> 22; 105 -> 44; 106 -> 49; 107 -> 155; 108 -> 93; 109 -> 128; 110 -> 222; 111 -> 39
      112 -> 207; 113 -> 101; 114 -> 193; 115 -> 247; 116 -> 79; 117 -> 199; 118 -> 211; 119 -> 190
      120 -> 74; 121 -> 66; 122 -> 153; 123 -> 138; 124 -> 3; 125 -> 228; 126 -> 158; 127 -> 1
      128 -> 225; 129 -> 137; 130 -> 46; 131 -> 121; 132 -> 217; 133 -> 68; 134 -> 131; 135 -> 85
      136 -> 227; 137 -> 53; 138 -> 77; 139 -> 62; 140 -> 233; 141 -> 186; 142 -> 106; 143 -> 100
      144 -> 42; 145 -> 165; 146 -> 175; 147 -> 251; 148 -> 123; 149 -> 220; 150 -> 80; 151 -> 221
      152 -> 95; 153 -> 160; 154 -> 135; 155 -> 51; 156 -> 109; 157 -> 105; 158 -> 141; 159 -> 117
      160 -> 246; 161 -> 33; 162 -> 174; 163 -> 159; 164 -> 136; 165 -> 168; 166 -> 126; 167 -> 181
      168 -> 143; 169 -> 124; 170 -> 35; 171 -> 240; 172 -> 197; 173 -> 75; 174 -> 232; 175 -> 182
      176 -> 164; 177 -> 148; 178 -> 15; 179 -> 45; 180 -> 238; 181 -> 18; 182 -> 10; 183 -> 107
      184 -> 9; 185 -> 206; 186 -> 14; 187 -> 5; 188 -> 19; 189 -> 48; 190 -> 130; 191 -> 200
      192 -> 6; 193 -> 229; 194 -> 156; 195 -> 169; 196 -> 92; 197 -> 47; 198 -> 37; 199 -> 202
      200 -> 31; 201 -> 243; 202 -> 248; 203 -> 21; 204 -> 110; 205 -> 133; 206 -> 115; 207 -> 223
      208 -> 249; 209 -> 97; 210 -> 99; 211 -> 27; 212 -> 151; 213 -> 54; 214 -> 194; 215 -> 102
      216 -> 118; 217 -> 152; 218 -> 103; 219 -> 234; 220 -> 20; 221 -> 218; 222 -> 195; 223 -> 67
      224 -> 178; 225 -> 28; 226 -> 29; 227 -> 134; 228 -> 112; 229 -> 41; 230 -> 88; 231 -> 179
      232 -> 250; 233 -> 142; 234 -> 11; 235 -> 52; 236 -> 84; 237 -> 242; 238 -> 38; 239 -> 172
      240 -> 16; 241 -> 244; 242 -> 231; 243 -> 230; 244 -> 208; 245 -> 63; 246 -> 119; 247 -> 69
      248 -> 120; 249 -> 58; 250 -> 89; 251 -> 25; 252 -> 198; 253 -> 129; 254 -> 149
      else -> 96
    }
  }

  /**
   * Short tag appended to the counter names; "abcdef123" becomes "abcdef1", and an id shorter than
   * seven characters is used whole.
   */
  private val name: String = uniqueId.take(7)

  private val meter = TelemetryManager.getMeter(RDCT)
  /**
   * Each wrapper gets its own counter, since name is appended to the name prefix; this one counts
   * bytes read from local clients (see the reader thread).
   */
  private val sentBytesCounter = meter.counterBuilder(decrypt(-1025884890 + 47721, 1025884890 - 34170, 62991016200168L.toInt()) + name)
    .setUnit(decrypt(-1025884890 + 47714, -1025884890 + 40295, 62991016200168L.toInt())).build()
  /**
   * Counts bytes written to local clients, taken from the toServerSocket chunks.
   */
  private val receivedBytesCounter = meter.counterBuilder(decrypt(-1025884890 + 47715, -1025884890 + 37374, 62991016200168L.toInt()) + name)
    .setUnit(decrypt(-1025884890 + 47716, 1025884890 - 31337, 62991016200168L.toInt())).build()

  /**
   * Null until start or changeListeningSocket assigns it; the getter below throws
   * IllegalStateException through error() while it is null.
   */
  private var _serverSocket: ServerSocket? = null
  private val serverSocket: ServerSocket
    get() = _serverSocket ?: error(decrypt(-1355263800 + 57132, 1355263800 - 51482, 12899142000537L.toInt()))

  /**
   * Same pattern as _serverSocket: it holds the accept thread of the current listener.
   */
  private var _trafficThread: Thread? = null
  private val trafficThread: Thread
    get() = _trafficThread ?: error(decrypt(-1384885620 + 44856, 1384754550 + 58433, 24212115485098L.toInt()))

  init {
    // Closing the listener makes a blocked accept throw SocketException, which ends the accept
    // loop; if start never ran, the getter's exception is caught and logged below.
    lifetime.onTermination {
      logger.debug { decrypt(-1871810670 - 15351, 1871810670 + 12634, 27000036246501L.toInt()) }
      try {
        if (!serverSocket.isClosed) {
          serverSocket.close()
        }
      }
      catch (e: Throwable) {
        logger.warn(e)
      }
    }
  }

  /**
   * Read from Registry on every access, so a change applies to sockets created afterwards; zero or
   * less leaves accept without a timeout.
   */
  private val acceptTimeout: Int
    get() = Registry.intValue(decrypt(-708695490 + 52607, 708695490 - 46753, 27089067378654L.toInt()))

  /**
   * Also re-read on each access; zero or less leaves client reads without a timeout.
   */
  private val clientConnectionTimeout: Int
    get() = Registry.intValue(decrypt(-175764870 - 21845, 175764870 + 20143, 45110217295177L.toInt()))

  /**
   * If binding fails under ERROR_WHEN_BUSY, the IOException leaves start before any thread is
   * created.
   */
  fun start() {
    val stringKey = 111300516295623L.toInt()
    _serverSocket = createListeningSocket()
    _trafficThread = createListeningThread(serverSocket)

    // rdPortState was set inside createListeningSocket, so valueOrThrow has a value here.
    logger.info(decrypt(-733729860 - 59412, -733729860 - 54909, stringKey) + rdPort.rdPortState.valueOrThrow.readable() +
                decrypt(-733729860 - 59405, 733860930 - 54493, stringKey) + rdPort.portNumber)
    trafficThread.start()
  }

  fun changeListeningSocket(newPort: Int) {
    // The new socket is bound before the old one is closed, so a bind failure throws here and
    // leaves the old listener running.
    val newSocket = createNewSocket(newPort)
    val newThread = createListeningThread(newSocket)

    // Closing the old socket makes its accept thread exit through the SocketException branch.
    serverSocket.close()

    _serverSocket = newSocket
    _trafficThread = newThread

    // Posted with ModalityState.any() so it runs even while a modal dialog is open; the lambda
    // reads the serverSocket field when it runs, not when it is posted.
    application.invokeLater({
                              rdPort.rdPortState.set(
                                RdPortState(
                                  SocketState.LISTENING,
                                  (serverSocket.localSocketAddress as InetSocketAddress).toRdSocketAddress(),
                                  null
                                )
                              )
                            }, ModalityState.any())

    trafficThread.start()
  }

  /**
   * Unlike createListeningSocket, this does not update rdPortState; the caller posts the new
   * state.
   */
  private fun createNewSocket(port: Int): ServerSocket {
    val stringKey = 111993643009680L.toInt()
    return ServerSocket().apply {
      reuseAddress = true
      if (acceptTimeout > 0) {
        soTimeout = acceptTimeout
      }
      // Keeps the host from the current state and only changes the port; the literal is used only
      // when the state or its address is missing.
      val bindAddress = rdPort.rdPortState.valueOrNull?.socketAddress?.toSocketAddress()?.address
                        ?: Inet4Address.getByName(decrypt(1924238670 - 38485, -1924238670 + 61691, stringKey))
      // The backlog of 1000 limits how many pending connections the OS queues before accept takes
      // them.
      bind(InetSocketAddress(bindAddress, port), 1000)
    }
  }


  /**
   * Binds to the desired address and records the actual bound address in rdPortState; when the
   * port is busy, portStrategy decides between a new port and failing.
   */
  private fun createListeningSocket(): ServerSocket {
    val stringKey = 15871789616910L.toInt()
    val portStrategy = rdPort.portStrategy
    val address = rdPort.desiredSocketAddress
                  ?: RdSocketAddress(decrypt(-1885441950 - 12542, 1885441950 + 25521, stringKey), rdPort.portNumber)
    val serverSocket = ServerSocket().apply {
      reuseAddress = true
      if (acceptTimeout > 0) {
        soTimeout = acceptTimeout
      }
    }
    try {
      serverSocket.bind(address.toSocketAddress(), 1000)
      // On success the state reports the requested address exactly as given.
      rdPort.rdPortState.set(RdPortState(SocketState.LISTENING, address, null))
      return serverSocket
    }
    catch (ex: IOException) {
      when (portStrategy) {
        PortStrategy.REASSIGN_WHEN_BUSY -> {
          val addr = address.toSocketAddress().address
          // Port 0 asks the OS for any free port; for example, if 8080 is busy the OS may assign
          // 53412, which is read back from localSocketAddress into the state.
          serverSocket.bind(InetSocketAddress(addr, 0), 1000)
          rdPort.rdPortState.set(
            RdPortState(
              SocketState.LISTENING, RdSocketAddress(
                addr.hostAddress, (serverSocket.localSocketAddress as InetSocketAddress).port),
              null)
          )
          return serverSocket
        }
        // Propagates out of start, so the port gets no listener.
        PortStrategy.ERROR_WHEN_BUSY -> throw ex
      }
    }
  }

  /**
   * Runs on the accept thread for each client and returns quickly after wiring handlers. The
   * reader thread starts only when ready fires, and the connection is added to rdPort.connections
   * asynchronously.
   */
  private fun monitorOneConnection(clientSocket: Socket) {
    val stringKey = 131311133762657L.toInt()
    val portNumber = rdPort.portNumber

    // Random id shared by the connection model, the thread name and every log line for this
    // client.
    val connectionId = UUID.randomUUID().toString()
    logger.debug {
      decrypt(-1098628740 + 4763, 1098628740 - 10737, stringKey) + clientSocket.port +
      decrypt(-1098628740 + 4762, -1098628740 - 15296, stringKey) + rdPort.rdPortState.valueOrThrow.readable() +
      decrypt(-1098628740 + 4762, -1098628740 - 15296, stringKey) + portNumber +
      decrypt(-1098628740 + 4757, -1098628740 - 12015, stringKey) + connectionId
    }

    // Read once so the check and the assignment use one Registry lookup.
    val clientConnectionTimeout = this.clientConnectionTimeout
    if (clientConnectionTimeout > 0) {
      clientSocket.soTimeout = this.clientConnectionTimeout
    }

    // Child of the wrapper's lifetime: ending either one ends this connection's handlers and
    // scheduler, and closes the client socket.
    val rdConnectionLifetimeDef = lifetime.createNested()
    val scheduler: IScheduler = SingleThreadScheduler(rdConnectionLifetimeDef, decrypt(-1098628740 + 4756, -1098628740 + 5174, stringKey) + portNumber)
    val rdConnectionLifetime = rdConnectionLifetimeDef.lifetime
    // The connection is tagged with the client's remote port, and the scheduler is handed to it
    // through setScheduler.
    val rdConnection = RdConnection(connectionId, clientSocket.port).apply {
      setScheduler(scheduler)
    }

    // Data from the remote side. Each chunk is counted, then written to the client; an IOException
    // ends only this connection, not the listener.
    rdConnection.toServerSocket.advise(rdConnectionLifetime) { it: DebugTrafficInfo ->
      val trafficKey = 39400030906503L.toInt()
      logger.trace {
        decrypt(1999079640 - 12250, 1999079640 - 25328, trafficKey) + it.counter +
        decrypt(1999079640 - 12251, -1999079640 + 5076, trafficKey) + it.bytes.size +
        decrypt(1999079640 - 12253, 1999079640 - 11497, trafficKey) + connectionId
      }
      try {
        receivedBytesCounter.add(it.bytes.size.toLong())
        clientSocket.getOutputStream().write(it.bytes)
      }
      catch (e: IOException) {
        logger.warn(decrypt(1999079640 - 12252, 1999079640 - 5311, trafficKey) + connectionId)
        rdConnectionLifetimeDef.terminate()
      }
    }

    // The remote side stopped sending, so the client's output is half-closed to pass EOF on. The
    // connection ends only once the input side is also shut or the socket is closed.
    rdConnection.destinationSocketInputShutdown.advise(rdConnectionLifetime) {
      val inputShutdownKey = 51799926628039L.toInt()
      logger.debug {
        decrypt(1673894970 + 37448, 1673894970 + 30834, inputShutdownKey) + portNumber +
        decrypt(1673894970 + 37505, 1673894970 + 37237, inputShutdownKey) + connectionId
      }
      try {
        clientSocket.shutdownOutput()
        if (clientSocket.isInputShutdown || clientSocket.isClosed) {
          logger.debug {
            decrypt(1673894970 + 37447, 1673894970 + 30553, inputShutdownKey) + portNumber +
            decrypt(1673894970 + 37505, 1673894970 + 37237, inputShutdownKey) + connectionId
          }
          rdConnectionLifetimeDef.terminate()
        }
      }
      catch (e: Throwable) {
        logger.warn(decrypt(1673894970 + 37446, 1673894970 + 29215, inputShutdownKey) + portNumber +
                    decrypt(1673894970 + 37505, 1673894970 + 37237, inputShutdownKey) + connectionId, e)
      }
    }

    // Mirror of the handler above: the remote side stopped reading, so client input is shut. That
    // makes the reader thread's read return -1 and end its loop.
    rdConnection.destinationSocketOutputShutdown.advise(rdConnectionLifetime) {
      val outputShutdownKey = 82027237312245L.toInt()
      logger.debug {
        decrypt(-1951894440 + 605, -1951894440 - 22493, outputShutdownKey) + portNumber +
        decrypt(-1951894440 + 561, -1951894440 + 325, outputShutdownKey) + connectionId
      }
      try {
        clientSocket.shutdownInput()
        if (clientSocket.isOutputShutdown || clientSocket.isClosed) {
          logger.debug {
            decrypt(-1951894440 + 604, 1951894440 + 21065, outputShutdownKey) + portNumber +
            decrypt(-1951894440 + 561, -1951894440 + 325, outputShutdownKey) + connectionId
          }
          rdConnectionLifetimeDef.terminate()
        }
      }
      catch (e: Throwable) {
        logger.warn(decrypt(-1951894440 + 607, -1951894440 - 5675, outputShutdownKey) + portNumber +
                    decrypt(-1951894440 + 561, -1951894440 + 325, outputShutdownKey) + connectionId, e)
      }
    }

    // Runs once, whichever path ends the lifetime. Closing the socket unblocks a pending read, and
    // removal from the model is posted to the application thread.
    rdConnectionLifetime.onTermination {
      val terminationKey = 104951976382594L.toInt()
      logger.debug {
        decrypt(-155580090 + 38779, 155580090 - 56327, terminationKey) + clientSocket.port +
        decrypt(-155580090 + 38831, -155580090 + 59417, terminationKey) + rdPort.rdPortState.valueOrThrow.readable() +
        decrypt(-155580090 + 38831, -155580090 + 59417, terminationKey) + portNumber +
        decrypt(-155580090 + 38840, -155580090 + 39588, terminationKey) + connectionId
      }

      try {
        logger.debug { decrypt(-155580090 + 38792, 155580090 - 50381, terminationKey) + connectionId }
        if (!clientSocket.isClosed) {
          logger.trace { decrypt(-155580090 + 38793, -155580090 + 35450, terminationKey) + connectionId }
          clientSocket.close()
        }
      }
      catch (e: Throwable) {
        logger.error(e)
      }
      application.invokeLater {
        rdPort.connections.remove(rdConnection)
      }
    }

    val threadName = decrypt(-1098628740 + 4759, 1098628740 + 10249, stringKey) + connectionId
    // Created unstarted and as a daemon, so it does not keep the JVM alive; it is started by the
    // ready handler.
    val myThread: Thread = thread(start = false,
                                  isDaemon = true,
                                  name = threadName) {
      val readKey = 45824223775806L.toInt()
      logger.debug(decrypt(-1217640300 - 52260, -1217640300 - 62596, readKey) + threadName +
                   decrypt(-1217640300 - 52259, 1217640300 + 51899, readKey))
      var debugCounter = 0
      // Lifetime is checked only between reads. A read blocked at termination is ended by the
      // socket close, which throws SocketException, an IOException caught below.
      while (rdConnectionLifetime.isAlive) {
        try {
          logger.trace { decrypt(-1217640300 - 52254, 1217640300 + 63067, readKey) + connectionId }
          // A fresh 4096-byte buffer on each pass, so a buffer already fired is never overwritten
          // by a later read.
          val buffer = ByteArray(256 * 16)
          val size = clientSocket.getInputStream().read(buffer)

          // -1 means the client closed its output, or input was shut by the handler above.
          if (size == -1) {
            logger.debug { decrypt(-1217640300 - 52253, -1217771370 + 49168, readKey) + connectionId }
            break
          }

          // read(byte[]) on a non-empty buffer blocks until at least one byte arrives, so zero is
          // unexpected and is logged as an error.
          if (size == 0) {
            logger.error(decrypt(-1217640300 - 52256, -1217640300 - 56224, readKey) + connectionId)
            break
          }
          // Trims partial reads; for example, 100 bytes read gives a 100-byte copy, while a full
          // 4096-byte read sends the buffer itself.
          val message = if (size < buffer.size) buffer.copyOf(size) else buffer
          sentBytesCounter.add(message.size.toLong())
          logger.trace {
            decrypt(-1217640300 - 52255, 1217640300 + 65532, readKey) + debugCounter +
            decrypt(-1217640300 - 52266, 1217771370 - 61273, readKey) + message.size +
            decrypt(-1217640300 - 52306, -1217640300 - 51518, readKey) + connectionId
          }
          // Chunks are numbered 0, 1, 2 and so on within one connection.
          rdConnection.toDestinationSocket.fire(DebugTrafficInfo(debugCounter++, message))
        }
        catch (e: SocketTimeoutException) {
          logger.debug {
            decrypt(-1217640300 - 52265, 1217771370 - 60955, readKey) + clientSocket.soTimeout +
            decrypt(-1217640300 - 52268, 1217640300 + 63844, readKey) + connectionId
          }
          break
        }
        catch (e: IOException) {
          logger.warn(decrypt(-1217640300 - 52262, 1217771370 - 62119, readKey) + e.javaClass +
                      decrypt(-1217640300 - 52261, -1217771370 + 50498, readKey) +
                      (e.message ?: decrypt(-1217640300 - 52267, 1217771370 - 64388, readKey)) +
                      decrypt(-1217640300 - 52264, -1217771370 + 49292, readKey) + connectionId)
          break
        }
        catch (e: Throwable) {
          logger.error(decrypt(-1217640300 - 52263, -1217771370 + 59725, readKey) + connectionId, e)
          break
        }
      }

      logger.debug { decrypt(-1217640300 - 52274, 1217771370 - 53781, readKey) + connectionId }
      // Runs after the loop ends for any reason, so the remote side always learns this client
      // stopped sending. Output shutdown is also signalled only if the socket is already closed.
      rdConnection.acceptedConnectionSocketInputShutdown.fire(Unit)

      if (clientSocket.isClosed) {
        logger.debug { decrypt(-1217640300 - 52273, -1217771370 + 52538, readKey) + connectionId }
        rdConnection.acceptedConnectionSocketOutputShutdown.fire(Unit)
      }
      logger.debug(decrypt(-1217640300 - 52276, 1217771370 - 55157, readKey) + threadName +
                   decrypt(-1217640300 - 52275, 1217771370 - 52395, readKey))
    }

    // Each ready signal calls start, and Thread rejects a second start with
    // IllegalThreadStateException, so ready must fire at most once per connection.
    rdConnection.ready.advise(rdConnectionLifetime) {
      logger.debug { decrypt(-869387310 - 38924, 869387310 + 44827, 82829313731486L.toInt()) + connectionId }
      myThread.start() // reads the client socket and forwards the data; started only once the connection is ready
    }

    logger.debug {
      decrypt(-1098628740 + 4758, -1098628740 + 10927, stringKey) + clientSocket.port +
      decrypt(-1098628740 + 4762, -1098628740 - 15296, stringKey) + rdPort.rdPortState.valueOrThrow.readable() +
      decrypt(-1098628740 + 4762, -1098628740 - 15296, stringKey) + portNumber +
      decrypt(-1098628740 + 4769, -1098628740 + 5517, stringKey) + connectionId
    }

    // Posted rather than applied directly, because this runs on the accept thread.
    application.invokeLater({
                              rdPort.connections.add(rdConnection)
                            }, ModalityState.any())
  }

  /**
   * Returns an unstarted daemon thread that accepts until lifetime ends or the socket fails. Each
   * client is set up by monitorOneConnection on this same thread, one at a time. The name needs
   * rdPortState to hold a value, which createListeningSocket sets first.
   */
  private fun createListeningThread(socket: ServerSocket): Thread {
    val stringKey = 12886629374431L.toInt()
    val serverPortNumber = rdPort.portNumber
    return thread(start = false,
                  isDaemon = true,
                  name = decrypt(-1727502600 + 17066, 1727502600 - 22568, stringKey) + rdPort.rdPortState.valueOrThrow.readable() +
                         decrypt(-1727502600 + 17072, -1727502600 + 37130, stringKey) + serverPortNumber) {
      val listenKey = 88734762596854L.toInt()
      logger.info(decrypt(-738317310 + 56749, -738186240 - 60329, listenKey) + rdPort.rdPortState.valueOrThrow.readable() +
                  decrypt(-738317310 + 56703, -738186240 - 54229, listenKey) + serverPortNumber)
      while (lifetime.isAlive) {
        try {
          // Blocks for at most acceptTimeout when one is set; a timeout lands in the empty catch
          // and the loop re-checks lifetime.
          val clientSocket = socket.accept()
          // The lifetime may have ended while accept was blocked, so a client accepted at that
          // moment is closed instead of forwarded.
          if (lifetime.isAlive) {
            logger.trace {
              decrypt(-738317310 + 56746, -738186240 - 57390, listenKey) + clientSocket.port +
              decrypt(-738317310 + 56703, -738186240 - 54229, listenKey) + rdPort.rdPortState.valueOrThrow.readable() +
              decrypt(-738317310 + 56703, -738186240 - 54229, listenKey) + serverPortNumber
            }
            monitorOneConnection(clientSocket!!)
          }
          else {
            logger.trace { decrypt(-738317310 + 56747, -738186240 - 52489, listenKey) }
            clientSocket.close()
          }
        }
        catch (e: SocketTimeoutException) {
        }
        catch (e: SocketException) {
          // Includes the close done by lifetime termination or by changeListeningSocket, which is
          // how this thread normally exits.
          logger.warn(decrypt(-738317310 + 56784, -738186240 - 64124, listenKey), e)
          break
        }
        catch (e: Throwable) {
          logger.error(e)
          break
        }
      }
      // Also reached when the loop ends on an error, so the port is released in every exit path.
      try {
        if (!socket.isClosed) {
          socket.close()
        }
      }
      catch (e: Throwable) {
        logger.warn(e)
      }
      // rdPortState is read again here, so the log shows whatever state is current when the thread
      // exits.
      logger.info(decrypt(-738317310 + 56785, -738317310 + 54625, listenKey) + rdPort.rdPortState.valueOrThrow.readable() +
                  decrypt(-738317310 + 56703, -738186240 - 54229, listenKey) + serverPortNumber)
    }
  }
}
