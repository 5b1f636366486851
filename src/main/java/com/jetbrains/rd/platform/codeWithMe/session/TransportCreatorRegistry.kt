/*
 * Keeps a concurrent list of transport creators and, on each connection attempt, races them to
 * produce a ready client session. awaitTransport starts every listed creator in its own coroutine,
 * gives each transport a start timeout through tryStartTransport, and completes one shared future
 * with the first transport that reports ready. registerTransport fires the connection event on a
 * ready transport before it can win. All creators failing, the caller's lifetime ending, or the
 * overall connect timeout ends the attempt, and the transports it started end with it. Log text
 * comes from a string table in the companion that is decoded once per entry and cached.
 */
package com.jetbrains.rd.platform.codeWithMe.session

import com.intellij.openapi.diagnostic.debug
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.codeWithMe.config.TransportType
import com.jetbrains.rd.platform.codeWithMe.client.protocol.async.ConnectionEventFactory
import com.jetbrains.rd.platform.codeWithMe.client.protocol.async.ReadyFrame
import com.jetbrains.rd.platform.codeWithMe.client.transport.connection.ConnectionException
import com.jetbrains.rd.platform.codeWithMe.services.ConnectionDispatchers
import com.jetbrains.rd.platform.codeWithMe.services.settings.timeouts.ConnectionTimeouts
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Transports of every attempt live under nested lifetimes of the constructor's lifetime, so ending
 * it ends all of them.
 */
class TransportCreatorRegistry(private val lifetime: Lifetime) : TransportCreatorSource {
  /**
   * A concurrent list lets creators be added while an attempt iterates over its own snapshot.
   */
  private val creators: ConcurrentList<ClientPeer> = ContainerUtil.createConcurrentList()

  /**
   * Reads the companion counter, which all instances share; after three awaitTransport calls that
   * pass the empty check, on any registries, it reads 3.
   */
  val attemptCount: Int
    get() = counter.get()

  /**
   * Returns a copy, so callers cannot change the registry through it.
   */
  override val allCreators: List<ClientPeer>
    get() = creators.toList()

  override fun addCreator(creator: ClientPeer) {
    creators += creator
  }

  override fun addCreators(creators: List<ClientPeer>) {
    creators.forEach { addCreator(it) }
  }

  /**
   * Builds a new filtered list, which is empty when no creator has that transport type.
   */
  override fun getCreatorsOfType(transportType: TransportType) = creators.filter { it.transportType == transportType }

  /**
   * The parameter lifetime only cancels the wait; the transports themselves are tied to the
   * registry's lifetime. Returns the first ready session, or throws on no creators, total failure,
   * cancellation or timeout.
   */
  override suspend fun awaitTransport(lifetime: Lifetime): ClientSession? {
    val stringKey = 29029442220644L
    logger.info(decrypt(-241693080 + -(-4482).toChar().code, -241693080 + -(-4581).toChar().code, stringKey.toInt()) + creators.size)
    // This check runs before the counter moves or a lifetime is created, so an empty registry
    // leaves no trace.
    if (creators.isEmpty()) {
      throw ConnectionException(decrypt(-241693080 + -(-4481).toChar().code, -241693080 + -(-10738).toChar().code, stringKey.toInt()))
    }
    val future = CompletableFuture<ClientSession>()
    val failedCount = AtomicInteger(0)
    // Nested under the registry's lifetime and not the parameter, which the local name shadows.
    val transportsLifetime = this.lifetime.createNested()
    // a failed, timed-out (await cancels the future) or abandoned attempt ends the transports it started
    future.whenComplete { _, error -> if (error != null) transportsLifetime.terminate() }

    // The value before the increment numbers this attempt: the first attempt is 0 while
    // attemptCount then reads 1.
    val currentCounter = counter.getAndIncrement()
    val className = decrypt(-241693080 + -(-4480).toChar().code, 241693080 + (-16309).toChar().code, stringKey.toInt()) + currentCounter

    // Cancelling completes the future with a CancellationException, so await throws it and
    // whenComplete terminates the transports.
    lifetime.onTermination {
      val terminationKey = 81329523001752L
      logger.debug { className + decrypt(22281900 + 25945, 22281900 + 32279, terminationKey.toInt()) }
      future.cancel(false)
    }
    // Iterates a snapshot: creators added after this point are not started in this attempt.
    creators.toList().forEach { creator ->
      val creatorName = decrypt(-241693080 + -(-4479).toChar().code, 241693080 + (-17861).toChar().code, stringKey.toInt()) +
                        creator.transportType.description +
                        decrypt(-241693080 + -(-4478).toChar().code, -241693080 + -(-3151).toChar().code, stringKey.toInt()) +
                        currentCounter
      logger.debug { creatorName + decrypt(-241693080 + -(-4477).toChar().code, 241693080 + (-1458).toChar().code, stringKey.toInt()) + creator.name }
      // One coroutine per creator, so a slow transport does not hold up the others.
      ConnectionDispatchers.getInstance().scope.launch(ConnectionDispatchers.context) {
        // Fails the whole attempt once every creator has failed
        fun onCreatorFailed() {
          val failureKey = 120294138989677L
          logger.debug { creatorName + decrypt(694933140 + 19293, -694933140 + -(-22364).toChar().code, failureKey.toInt()) + creator.name }
          // Only the failure that makes the count reach the list size fails the attempt; with
          // three creators, the third failure does.
          if (failedCount.incrementAndGet() != creators.size) {
            return
          }
          val size = creators.size
          future.completeExceptionally(ConnectionException(
            className + decrypt(694933140 + 19306, -694933140 + -(-29908).toChar().code, failureKey.toInt()) + size +
            decrypt(694933140 + 19307, -694933140 + -(-25016).toChar().code, failureKey.toInt()) + currentCounter +
            decrypt(694933140 + 19304, -694933140 + -(-30286).toChar().code, failureKey.toInt())))
        }

        // Created under the shared nested lifetime so that one terminate call ends every transport
        // of this attempt.
        val transport = creator.createTransport(transportsLifetime)
        // Every transport that starts fires its connection event before completing, but only the
        // first complete call sets the result; later ones return false and leave the future
        // unchanged.
        if (tryStartTransport(creatorName, transport)) {
          registerTransport(creatorName, transport)
          future.complete(transport)
        }
        else {
          onCreatorFailed()
        }
      }
    }

    // This bounds the whole wait, separately from the per-transport start timeout used in
    // tryStartTransport.
    val connectTimeout = ConnectionTimeouts.connectTimeout().value
    logger.info(className + decrypt(-241693080 + -(-4476).toChar().code, 241693080 + (-3389).toChar().code, stringKey.toInt()) + connectTimeout +
                decrypt(-241693080 + -(-4475).toChar().code, 241824150 - (-1050).toChar().code, stringKey.toInt()))

    // A timeout makes withTimeoutOrNull return null, and error then throws IllegalStateException,
    // so this path never returns null.
    val result = withTimeoutOrNull(connectTimeout) {
      future.await()
    } ?: error(decrypt(-241693080 + -(-4474).toChar().code, 241693080 + (-12288).toChar().code, stringKey.toInt()) + connectTimeout)
    logger.info(className + decrypt(-241693080 + -(-4473).toChar().code, 241693080 + (-1812).toChar().code, stringKey.toInt()) + result.name)
    return result
  }

  /**
   * Builds a connection event from the transport's protocol and fires it on the transport's
   * signal.
   */
  internal fun registerTransport(creatorName: String, transport: ClientSession) {
    val stringKey = 69761517268470L
    logger.info(creatorName + decrypt(-1636540020 - -24289, -1636540020 - -(-30926).toChar().code, stringKey.toInt()) + transport.name)
    val event = ConnectionEventFactory.create(transport.protocol)
    transport.signal.fire(event)
  }

  /**
   * Waits up to the start timeout for the transport's first connection event and treats only a
   * ReadyFrame as a possible success.
   */
  internal suspend fun tryStartTransport(creatorName: String, transport: ClientSession): Boolean {
    val stringKey = 71957375995793L
    val timeout = ConnectionTimeouts.transportStartTimeout().value

    logger.info(creatorName + decrypt(-506061270 - 31775, -506061270 + -(-27604).toChar().code, stringKey.toInt()) + transport.name +
                decrypt(-506061270 - 31778, 506061270 + (-27897).toChar().code, stringKey.toInt()) + timeout)
    val event = withTimeoutOrNull(timeout) {
      transport.awaitConnectionEvent()
    }
    // Null means the timeout ran out before any event arrived.
    if (event == null) {
      logger.debug { creatorName + decrypt(-506061270 - 31777, 506061270 + 20427, stringKey.toInt()) + timeout }
      return false
    }
    else if (event !is ReadyFrame) {
      logger.warn(creatorName + decrypt(-506061270 - 31772, -506061270 + -(-25671).toChar().code, stringKey.toInt()) + event)
      return false
    }

    // A ReadyFrame can still report not ready, which counts as a failure to the caller.
    return event.isReady
  }

  companion object {
    /**
     * Parallel arrays: an index picks an encoded entry and its cached decoded form.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Builds the encoded string table from length-prefixed chunks in two passes
    init {
      // Both passes write into this one 27-slot array through the shared count.
      val chunks = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = '\u0015'.code
      var position = -1
      var key = 44
      var secondPass = false
      // The first chunk's length is the initial chunkLength; each later chunk is preceded by one
      // char that gives its length, which position skips with the increment at the top.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          // The mask repeats every seven characters and is combined with the pass key.
          val mask = when (index % 7) {
            0 -> 117
            1 -> 39
            2 -> 102
            3 -> 92
            4 -> 17
            5 -> 78
            else -> 97
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
        }
        chunks[count++] = String(chars).intern()
        position += chunkLength
        // When more data remains, the char at position is the next chunk's length.
        if (position < length) {
          chunkLength = data[position].code
          continue
        }
        // A second pass runs over new data with a different key and appends to the same array; the
        // loop ends when that data is used up.
        if (secondPass) {
          break
        }
        data = ""
        length = data.length
        chunkLength = '\u0015'.code
        position = -1
        key = 12
        secondPass = true
      }
      encryptedStrings = chunks
      decryptedStrings = arrayOfNulls(27)
    }

    /**
     * Shared by every instance because it lives in the companion.
     */
    private val counter = AtomicInteger(0)

    // Decodes an entry of the string table once and caches the result
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // The id, key and a fixed constant are XORed, and the low 16 bits select the table slot.
      val index = (id xor key xor 0x6d8b) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The still-encoded first character's low byte picks a shift from a 256-way lookup.
        val shift = when (chars[0].code and 0xff) {
          0 -> 208
          1 -> 187
          2 -> 190
          3 -> 80
          4 -> 132
          5 -> 159
          6 -> 222
          7 -> 107
          8 -> 22
          9 -> 2
          10 -> 95
          11 -> 246
          12 -> 67
          13 -> 130
          14 -> 214
          15 -> 243
          16 -> 69
          17 -> 211
          18 -> 11
          19 -> 206
          20 -> 123
          21 -> 126
          22 -> 228
          23 -> 227
          24 -> 103
          25 -> 9
          26 -> 137
          27 -> 41
          28 -> 51
          29 -> 12
          30 -> 118
          31 -> 40
          32 -> 219
          33 -> 131
          34 -> 28
          35 -> 65
          36 -> 164
          37 -> 53
          38 -> 169
          39 -> 158
          40 -> 207
          41 -> 85
          42 -> 62
          43 -> 21
          44 -> 199
          45 -> 217
          46 -> 128
          47 -> 37
          48 -> 175
          49 -> 177
          50 -> 134
          51 -> 5
          52 -> 96
          53 -> 155
          54 -> 116
          55 -> 215
          56 -> 212
          57 -> 210
          58 -> 233
          59 -> 244
          60 -> 46
          61 -> 43
          62 -> 191
          63 -> 76
          64 -> 139
          65 -> 189
          66 -> 146
          67 -> 156
          68 -> 163
          69 -> 157
          70 -> 117
          71 -> 26
          72 -> 173
          73 -> 220
          74 -> 248
          75 -> 48
          76 -> 162
          77 -> 45
          78 -> 200
          79 -> 77
          80 -> 18
          81 -> 72
          82 -> 238
          83 -> 247
          84 -> 216
          85 -> 140
          86 -> 182
          87 -> 172
          88 -> 168
          89 -> 198
          90 -> 100
          91 -> 108
          92 -> 174
          93 -> 197
          94 -> 251
          95 -> 225
          96 -> 29
          97 -> 106
          98 -> 87
          99 -> 204
          100 -> 93
          101 -> 150
          102 -> 254
          103 -> 92
          104 -> 19
          105 -> 63
          106 -> 138
          107 -> 149
          108 -> 109
          109 -> 245
          110 -> 73
          111 -> 17
          112 -> 10
          113 -> 120
          114 -> 23
          115 -> 223
          116 -> 88
          117 -> 230
          118 -> 151
          119 -> 136
          120 -> 44
          121 -> 20
          122 -> 147
          123 -> 252
          124 -> 209
          125 -> 42
          126 -> 235
          127 -> 167
          128 -> 241
          129 -> 94
          130 -> 127
          131 -> 125
          132 -> 8
          133 -> 119
          134 -> 91
          135 -> 203
          136 -> 54
          137 -> 218
          138 -> 232
          139 -> 239
          140 -> 196
          141 -> 170
          142 -> 194
          143 -> 142
          144 -> 224
          145 -> 55
          146 -> 193
          147 -> 90
          148 -> 180
          149 -> 4
          150 -> 135
          151 -> 86
          152 -> 114
          153 -> 242
          154 -> 31
          155 -> 49
          156 -> 27
          157 -> 83
          158 -> 61
          159 -> 25
          160 -> 195
          161 -> 97
          162 -> 32
          163 -> 192
          164 -> 15
          165 -> 121
          166 -> 152
          167 -> 58
          168 -> 66
          169 -> 7
          170 -> 161
          171 -> 34
          172 -> 98
          173 -> 60
          174 -> 231
          175 -> 112
          176 -> 185
          177 -> 205
          178 -> 184
          179 -> 71
          180 -> 133
          181 -> 105
          182 -> 237
          183 -> 57
          184 -> 253
          185 -> 79
          186 -> 70
          187 -> 160
          188 -> 13
          189 -> 111
          190 -> 129
          191 -> 183
          192 -> 255
          193 -> 229
          194 -> 153
          195 -> 99
          196 -> 84
          197 -> 102
          198 -> 33
          199 -> 78
          200 -> 144
          201 -> 250
          202 -> 52
          203 -> 113
          204 -> 104
          205 -> 234
          206 -> 148
          207 -> 50
          208 -> 181
          209 -> 75
          210 -> 30
          211 -> 81
          212 -> 236
          213 -> 59
          214 -> 201
          215 -> 179
          216 -> 64
          217 -> 145
          218 -> 6
          219 -> 178
          220 -> 202
          221 -> 14
          222 -> 0
          223 -> 68
          224 -> 221
          225 -> 24
          226 -> 226
          227 -> 39
          228 -> 171
          229 -> 110
          230 -> 141
          231 -> 38
          232 -> 74
          233 -> 56
          234 -> 249
          235 -> 213
          236 -> 101
          237 -> 165
          238 -> 166
          239 -> 16
          240 -> 143
          241 -> 124
          242 -> 240
          243 -> 186
          244 -> 47
          245 -> 36
          246 -> 3
          247 -> 154
          248 -> 89
          249 -> 35
          250 -> 122
          251 -> 115
          252 -> 188
          253 -> 176
          254 -> 82
          else -> 1
        }
        // The low byte of seed xor key feeds the even-position key and the second byte feeds the
        // odd-position key, each reduced by the shift.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // Wraps into 0..255: a byte of 10 with a shift of 20 gives -10, then 246.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys, each updated from the character just
        // decoded.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3, then XORs in the decoded code: a key of 1 becomes
            // 32, and with a decoded code of 65 it becomes 97.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so each entry is decoded at most once unless two threads reach it
        // together.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
