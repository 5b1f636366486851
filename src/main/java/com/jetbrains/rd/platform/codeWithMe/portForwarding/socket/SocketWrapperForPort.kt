/*
 * Relays bytes between each remote connection of one forwarded port and a socket opened to the
 * same port number on the loopback address. The constructor watches the port's connection list,
 * and for each connection it starts a daemon thread that runs monitorConnection. That method
 * connects the socket, subscribes to the connection's write and half-close signals, fires ready,
 * and then blocks reading the socket, forwarding each chunk as a numbered DebugTrafficInfo. All
 * connections of one port share one single-thread scheduler for their incoming signals, while each
 * connection reads on its own thread. Log and metric text comes from a string table in the
 * companion object, decoded on first use.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.setScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import io.opentelemetry.api.metrics.LongCounter
import io.opentelemetry.api.metrics.Meter
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread

/**
 * Everything the instance registers (the scheduler, subscriptions and per-connection work) is
 * bound to this lifetime or to connection lifetimes nested in it.
 */
class SocketWrapperForPort(
  private val lifetime: Lifetime,
  private val rdPort: RdForwardedPort,
) {
  /**
   * One meter is taken per instance, and both byte counters below are built from it once.
   */
  private val meter: Meter = TelemetryManager.getMeter(RDCT)
  /**
   * Incremented in the read loop of monitorConnection by the size of each chunk read from the
   * local socket and fired on toServerSocket.
   */
  private val sentBytesCounter: LongCounter = meter.counterBuilder(decryptString(575528370 - 44160, -575528370 + 42114, 91844156156862L.toInt()))
    .setUnit(decryptString(575528370 - 44159, 575528370 - 28351, 91844156156862L.toInt())).build()
  /**
   * Incremented by the size of each toDestinationSocket payload before it is written to the local
   * socket, so bytes are counted even when the write then fails.
   */
  private val receivedBytesCounter: LongCounter = meter.counterBuilder(decryptString(575528370 - 44158, 575528370 - 50834, 91844156156862L.toInt()))
    .setUnit(decryptString(575528370 - 44157, 575528370 - 29315, 91844156156862L.toInt())).build()

  /**
   * The scheduler is created before the connection list is viewed, so every connection thread
   * receives the same instance.
   */
  init {
    val stringKey = 91844156156862L
    val portNumber = rdPort.portNumber
    logger.info(decryptString(575528370 - 44156, 575528370 - 33539, stringKey.toInt()) + portNumber)

    // Logs only, at debug level; when the state has no value the nullable chain prints null.
    rdPort.rdPortState.advise(lifetime) {
      val stateKey = 19537630209021L
      logger.debug { decryptString(-176027010 + 28371, -176027010 + 8207, stateKey.toInt()) + rdPort.rdPortState.valueOrNull?.readable() }
    }

    // Scheduler for the incoming signals of all connections to this port.
    val incomingSignalsScheduler = SingleThreadScheduler(lifetime, decryptString(575528370 - 44155, -575528370 + 31925, stringKey.toInt()) + rdPort.portNumber)

    // The lambda runs for each connection already present and for each one added later, and the
    // index is ignored. The connection lifetime it receives ends when the connection is removed or
    // when the port lifetime ends.
    rdPort.connections.view(lifetime) { connectionLifetime: Lifetime, index: Int, rdConnection: RdConnection ->
      val connectionKey = 49386668301469L
      logger.debug {
        decryptString(-1160624850 + 262, -1160624850 - 2264, connectionKey.toInt()) + rdConnection.connectionId +
        decryptString(-1160624850 + 269, 1160624850 - 1017, connectionKey.toInt()) + rdConnection.clientInitiatedPortNumber
      }
      // A daemon thread does not keep the JVM alive while blocked in a socket read. Exactly one
      // such thread is started per connection, named from the port number and connection id.
      thread(isDaemon = true,
             name = decryptString(-1160624850 + 268, 1160624850 + 840, connectionKey.toInt()) + rdPort.portNumber +
                    decryptString(-1160624850 + 215, -1160624850 - 5632, connectionKey.toInt()) + rdConnection.connectionId) {
        val threadKey = 67610117055198L
        logger.info(decryptString(-1258140930 + 44405, -1258140930 + 37332, threadKey.toInt()) + rdConnection.connectionId)
        // Returns when the socket reaches end of stream, throws, or times out, or when the
        // connection lifetime is no longer alive; the thread ends with it.
        monitorConnection(connectionLifetime, rdPort, rdConnection, incomingSignalsScheduler)
      }

      // Only logs the end; closing the socket is registered inside monitorConnection.
      connectionLifetime.onTermination {
        val terminationKey = 67171244208399L
        logger.debug { decryptString(-2044298790 - 20021, -2044298790 - 18308, terminationKey.toInt()) + rdConnection.connectionId }
      }
    }
  }

  /**
   * Blocks until the connection ends, so it must run on its own thread and never on the scheduler.
   * The order is: bind the scheduler, connect, subscribe handlers, fire ready, read until done,
   * then fire both destination shutdown signals.
   */
  private fun monitorConnection(lifetime: Lifetime, port: RdForwardedPort, rdConnection: RdConnection, scheduler: IScheduler) {
    val stringKey = 15785569828996L
    val portNumber = port.portNumber
    // Runs before any advise below, so the shared per-port scheduler is in place before handlers
    // are attached.
    rdConnection.setScheduler(scheduler)
    val connectionId = rdConnection.connectionId

    // If the connect fails, both destination shutdown signals fire so the peer sees both
    // directions closed, and nothing is subscribed or left open.
    val socket = try {
      Socket(InetAddress.getLoopbackAddress(), portNumber)
    }
    catch (e: IOException) {
      logger.warn(decryptString(1564975800 + 30538, -1564975800 - 34159, stringKey.toInt()) + portNumber +
                  decryptString(1564975800 + 30539, 1564975800 + 42311, stringKey.toInt()) + connectionId, e)
      rdConnection.destinationSocketInputShutdown.fire(Unit)
      rdConnection.destinationSocketOutputShutdown.fire(Unit)
      return
    }
    // Ties the socket to the connection lifetime so it is closed when that lifetime ends. Closing
    // it also makes a read blocked in the loop below throw a SocketException, which ends the loop.
    lifetime.onTermination(socket)
    logger.debug {
      decryptString(1564975800 + 30536, 1564975800 + 47974, stringKey.toInt()) + portNumber +
      decryptString(1564975800 + 30537, 1564975800 + 27694, stringKey.toInt()) + connectionId
    }

    // A value of zero or less keeps Java's default of waiting forever. A positive value such as
    // 30000 makes a read that gets no data for 30000 ms throw SocketTimeoutException, which ends
    // the connection.
    val timeout = Registry.intValue(decryptString(1564975800 + 30542, 1564975800 + 27271, stringKey.toInt()))
    if (timeout > 0) {
      socket.soTimeout = timeout
    }

    // Mirrors the signal by half-closing this socket's output. If its input is already shut, both
    // halves are done and the socket is closed. Errors are logged and not propagated.
    rdConnection.acceptedConnectionSocketInputShutdown.advise(lifetime) {
      val shutdownKey = 77033436610518L
      try {
        logger.debug {
          decryptString(-1096793760 - 39917, 1096793760 + 35479, shutdownKey.toInt()) + portNumber +
          decryptString(-1096793760 - 39916, 1096793760 + 29223, shutdownKey.toInt()) + connectionId
        }
        socket.shutdownOutput()
        if (socket.isInputShutdown) {
          logger.debug {
            decryptString(-1096793760 - 39915, -1096793760 - 40972, shutdownKey.toInt()) + portNumber +
            decryptString(-1096793760 - 39914, 1096793760 + 24995, shutdownKey.toInt()) + connectionId
          }
          socket.close()
        }
      }
      catch (e: Throwable) {
        logger.warn(decryptString(-1096793760 - 39913, -1096793760 - 48076, shutdownKey.toInt()) + portNumber +
                    decryptString(-1096793760 - 39914, 1096793760 + 24995, shutdownKey.toInt()) + connectionId, e)
      }
    }
    // The counterpart of the handler above. If the input-shutdown signal came first, output is
    // already shut, so this shutdownInput is followed by close; whichever signal arrives second
    // closes the socket.
    rdConnection.acceptedConnectionSocketOutputShutdown.advise(lifetime) {
      val shutdownKey = 114823760284627L
      try {
        logger.debug {
          decryptString(2104590990 + 20191, -2104590990 - 14354, shutdownKey.toInt()) + portNumber +
          decryptString(2104590990 + 20197, -2104590990 - 10540, shutdownKey.toInt()) + connectionId
        }
        socket.shutdownInput()
        if (socket.isOutputShutdown) {
          logger.debug {
            decryptString(2104590990 + 20190, -2104590990 - 30402, shutdownKey.toInt()) + portNumber +
            decryptString(2104590990 + 20197, -2104590990 - 10540, shutdownKey.toInt()) + connectionId
          }
          socket.close()
        }
      }
      catch (e: Throwable) {
        logger.warn(decryptString(2104590990 + 20193, -2104590990 - 22505, shutdownKey.toInt()) + portNumber +
                    decryptString(2104590990 + 20197, -2104590990 - 10540, shutdownKey.toInt()) + connectionId, e)
      }
    }
    // Payloads are written in the order the signal delivers them. An IOException fires
    // destinationSocketOutputShutdown to tell the peer that writing stopped, but it does not close
    // the socket or stop the read loop.
    rdConnection.toDestinationSocket.advise(lifetime) { dataToSocket ->
      val writeKey = 58187571644154L
      try {
        receivedBytesCounter.add(dataToSocket.bytes.size.toLong())

        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-645257610 - 35382, -645257610 - 18869, writeKey.toInt()) + dataToSocket.counter +
                       decryptString(-645257610 - 35381, 645257610 + 41485, writeKey.toInt()) + connectionId)
        }
        socket.getOutputStream().write(dataToSocket.bytes)
      }
      catch (e: IOException) {
        logger.debug(decryptString(-645257610 - 35380, 645257610 + 37796, writeKey.toInt()) + portNumber +
                     decryptString(-645257610 - 35356, 645257610 + 16357, writeKey.toInt()) + connectionId, e)
        rdConnection.destinationSocketOutputShutdown.fire(Unit)
      }
    }

    logger.debug {
      decryptString(1564975800 + 30543, -1564975800 - 41051, stringKey.toInt()) + rdConnection.clientInitiatedPortNumber +
      decryptString(1564975800 + 30540, 1564975800 + 48902, stringKey.toInt()) + port.rdPortState.valueOrNull?.socketAddress?.port +
      decryptString(1564975800 + 30541, 1564975800 + 29045, stringKey.toInt()) + portNumber +
      decryptString(1564975800 + 30562, -1564975800 - 28135, stringKey.toInt()) + connectionId
    }
    // Fired only after the socket is connected and every handler above is subscribed, so data the
    // peer sends in response to ready has a subscriber.
    rdConnection.ready.fire(Unit)

    // A per-connection sequence number starting at 0. It grows only after a chunk is fired, so
    // numbers are contiguous across successful chunks.
    var dataIndex = 0
    // A 4 * 1024 * 1024 = 4194304-byte buffer reused for every read, so one read yields at most
    // that many bytes.
    val dataArray = ByteArray(4 * 1024 * 1024)
    // The check runs only between reads. A read that is blocked when the lifetime ends is
    // interrupted by the socket close registered above.
    while (lifetime.isAlive) {
      try {
        // This call is blocking, hence reading data will not consume CPU, until something is received
        logger.trace { decryptString(1564975800 + 30563, 1564975800 + 34982, stringKey.toInt()) + connectionId }
        val bytesRead = socket.getInputStream().read(dataArray)
        // -1 means the local end closed its output; reading stops normally.
        if (bytesRead == -1) {
          logger.debug { decryptString(1564975800 + 30560, 1564975800 + 25475, stringKey.toInt()) + connectionId }
          break
        }
        // A blocking read into a non-empty buffer is not expected to return 0, so that result is
        // logged as an error and ends the loop.
        if (bytesRead == 0) {
          logger.error(decryptString(1564975800 + 30561, 1564975800 + 30328, stringKey.toInt()) + connectionId)
          break
        }

        // Only the filled part is copied: a read of 1500 bytes yields a new 1500-byte array, while
        // a full read of 4194304 bytes passes dataArray itself.
        val data = if (bytesRead < dataArray.size) dataArray.copyOfRange(0, bytesRead)
        else dataArray

        sentBytesCounter.add(data.size.toLong())

        if (logger.isTraceEnabled) {
          logger.trace(decryptString(1564975800 + 30566, -1564975800 - 32379, stringKey.toInt()) + dataIndex +
                       decryptString(1564975800 + 30567, 1564975800 + 28328, stringKey.toInt()) + data.size +
                       decryptString(1564975800 + 30564, 1564975800 + 53375, stringKey.toInt()) + connectionId)
        }
        rdConnection.toServerSocket.fire(DebugTrafficInfo(dataIndex, data))
        dataIndex++
      }
      catch (e: SocketTimeoutException) {
        logger.debug {
          decryptString(1564975800 + 30565, -1564975800 - 26843, stringKey.toInt()) + socket.soTimeout +
          decryptString(1564975800 + 30554, 1564975800 + 54171, stringKey.toInt()) + connectionId
        }
        break
      }
      catch (e: SocketException) {
        logger.warn(decryptString(1564975800 + 30552, -1564975800 - 56066, stringKey.toInt()) + e::class.java +
                    decryptString(1564975800 + 30553, 1564975800 + 39812, stringKey.toInt()) +
                    (e.message ?: decryptString(1564975800 + 30555, 1564975800 + 35543, stringKey.toInt())) +
                    decryptString(1564975800 + 30558, -1564975800 - 42723, stringKey.toInt()) + connectionId)
        break
      }
      catch (e: IOException) {
        logger.warn(decryptString(1564975800 + 30559, 1564975800 + 48195, stringKey.toInt()) + connectionId, e)
        break
      }
      catch (e: Throwable) {
        logger.warn(decryptString(1564975800 + 30556, 1564975800 + 27939, stringKey.toInt()) + connectionId, e)
        break
      }
    }
    logger.debug {
      decryptString(1564975800 + 30557, -1564975800 - 45000, stringKey.toInt()) + connectionId +
      decryptString(1564975800 + 30578, 1564975800 + 24671, stringKey.toInt()) + lifetime.isAlive
    }

    // Both directions are reported closed however the loop ended, including lifetime termination,
    // end of stream and any error.
    rdConnection.destinationSocketInputShutdown.fire(Unit)
    rdConnection.destinationSocketOutputShutdown.fire(Unit)
  }

  companion object {
    /**
     * Filled with 56 entries by the init block below and indexed by the slot computed in
     * decryptString.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Same size as encryptedStrings; an entry stays null until its slot is first requested.
     */
    private val decryptedStrings: Array<String?>

    // Builds the table of encoded strings from length-prefixed chunks.
    init {
      val strings = arrayOfNulls<String>(56)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var offset = -1
      var xorKey = 80
      var lastPart = false
      // Each pass XORs one chunk with xorKey combined with a mask chosen by position mod 7, then
      // stores the result interned. The character just after a chunk gives the next chunk's
      // length. When the first run ends, a second run starts with xorKey 59 and first length
      // '2'.code (50), and the loop stops at the end of that run.
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var position = 0
        do {
          val mask = when (position % 7) {
            0 -> 6
            1 -> 67
            2 -> 58
            3 -> 95
            4 -> 15
            5 -> 8
            else -> 7
          }
          chars[position] = (chars[position].code xor (xorKey xor mask)).toChar()
          position++
        } while (position < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = '2'.code
        offset = -1
        xorKey = 59
        lastPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(56)
    }

    /**
     * A single logger shared by every instance and every per-connection thread.
     */
    private val logger = thisLogger()

    // Decodes an entry of the string table once and caches it.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of index xor key xor 0x5a8e are kept. The result must fall in 0..55,
      // or the array access throws.
      val slot = (index xor key xor 0x5a8e) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character selects the shift through a fixed lookup
        // table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 33
          1 -> 248
          2 -> 132
          3 -> 12
          4 -> 116
          5 -> 86
          6 -> 157
          7 -> 222
          8 -> 65
          9 -> 121
          10 -> 39
          11 -> 195
          12 -> 99
          13 -> 185
          14 -> 201
          15 -> 134
          16 -> 186
          17 -> 100
          18 -> 94
          19 -> 25
          20 -> 3
          21 -> 85
          22 -> 46
          23 -> 205
          24 -> 64
          25 -> 62
          26 -> 125
          27 -> 127
          28 -> 27
          29 -> 15
          30 -> 159
          31 -> 112
          32 -> 74
          33 -> 24
          34 -> 239
          35 -> 58
          36 -> 137
          37 -> 154
          38 -> 88
          39 -> 158
          40 -> 81
          41 -> 172
          42 -> 84
          43 -> 143
          44 -> 108
          45 -> 96
          46 -> 176
          47 -> 26
          48 -> 160
          49 -> 38
          50 -> 238
          51 -> 232
          52 -> 211
          53 -> 113
          54 -> 237
          55 -> 214
          56 -> 204
          57 -> 223
          58 -> 11
          59 -> 40
          60 -> 5
          61 -> 150
          62 -> 23
          63 -> 162
          64 -> 144
          65 -> 72
          66 -> 215
          67 -> 87
          68 -> 189
          69 -> 170
          70 -> 139
          71 -> 179
          72 -> 245
          73 -> 190
          74 -> 48
          75 -> 9
          76 -> 8
          77 -> 44
          78 -> 194
          79 -> 53
          80 -> 21
          81 -> 212
          82 -> 209
          83 -> 225
          84 -> 253
          85 -> 174
          86 -> 148
          87 -> 216
          88 -> 128
          89 -> 89
          90 -> 98
          91 -> 105
          92 -> 181
          93 -> 16
          94 -> 188
          95 -> 66
          96 -> 241
          97 -> 28
          98 -> 43
          99 -> 109
          100 -> 131
          101 -> 56
          102 -> 20
          103 -> 32
          104 -> 146
          105 -> 42
          106 -> 203
          107 -> 49
          108 -> 249
          109 -> 192
          110 -> 97
          111 -> 75
          112 -> 135
          113 -> 152
          114 -> 10
          115 -> 92
          116 -> 0
          117 -> 67
          118 -> 221
          119 -> 70
          120 -> 133
          121 -> 77
          122 -> 187
          123 -> 252
          124 -> 83
          125 -> 31
          126 -> 138
          127 -> 50
          128 -> 198
          129 -> 110
          130 -> 177
          131 -> 183
          132 -> 80
          133 -> 63
          134 -> 114
          135 -> 244
          136 -> 228
          137 -> 1
          138 -> 254
          139 -> 182
          140 -> 156
          141 -> 219
          142 -> 124
          143 -> 206
          144 -> 126
          145 -> 6
          146 -> 118
          147 -> 106
          148 -> 229
          149 -> 123
          150 -> 136
          151 -> 180
          152 -> 173
          153 -> 230
          154 -> 59
          155 -> 73
          156 -> 247
          157 -> 251
          158 -> 161
          159 -> 202
          160 -> 226
          161 -> 142
          162 -> 61
          163 -> 140
          164 -> 242
          165 -> 234
          166 -> 224
          167 -> 54
          168 -> 193
          169 -> 45
          170 -> 76
          171 -> 129
          172 -> 101
          173 -> 153
          174 -> 93
          175 -> 115
          176 -> 79
          177 -> 2
          178 -> 149
          179 -> 197
          180 -> 147
          181 -> 175
          182 -> 236
          183 -> 213
          184 -> 55
          185 -> 95
          186 -> 130
          187 -> 19
          188 -> 171
          189 -> 227
          190 -> 30
          191 -> 210
          192 -> 57
          193 -> 107
          194 -> 37
          195 -> 231
          196 -> 240
          197 -> 196
          198 -> 60
          199 -> 7
          200 -> 35
          201 -> 163
          202 -> 52
          203 -> 22
          204 -> 250
          205 -> 141
          206 -> 145
          207 -> 14
          208 -> 36
          209 -> 122
          210 -> 34
          211 -> 169
          212 -> 111
          213 -> 207
          214 -> 41
          215 -> 17
          216 -> 168
          217 -> 166
          218 -> 167
          219 -> 18
          220 -> 199
          221 -> 117
          222 -> 90
          223 -> 255
          224 -> 184
          225 -> 78
          226 -> 103
          227 -> 13
          228 -> 218
          229 -> 246
          230 -> 68
          231 -> 200
          232 -> 91
          233 -> 4
          234 -> 178
          235 -> 208
          236 -> 155
          237 -> 102
          238 -> 165
          239 -> 51
          240 -> 104
          241 -> 82
          242 -> 151
          243 -> 29
          244 -> 71
          245 -> 120
          246 -> 191
          247 -> 233
          248 -> 119
          249 -> 220
          250 -> 235
          251 -> 164
          252 -> 217
          253 -> 243
          254 -> 47
          else -> 69
        }
        // Both key bytes are reduced by the shift modulo 256. For example, a low byte of 10 with a
        // shift of 33 gives -23, which becomes 233.
        val mixed = seed xor key
        var low = (mixed and 0xff) - shift
        if (low < 0) {
          low += 256
        }
        var high = ((mixed and 0xffff) ushr 8) - shift
        if (high < 0) {
          high += 256
        }
        // Even positions use the low key and odd positions the high key. After each character,
        // that key is rotated right by 3 within 8 bits and XORed with the decoded character, so
        // each output depends on every earlier character of the same parity, and decoding must run
        // from position 0.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor low).toChar()
            low = (((low ushr 3) or (low shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor high).toChar()
            high = (((high ushr 3) or (high shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same slot return the stored string without
        // decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
