/*
 * Serves one browser resource request by forwarding it to the remote RdCefBrowser model and
 * replaying the answer to CEF. processRequest sends the request and stores the returned
 * RdCefResponse. getResponseHeaders copies that response into the CefResponse. readResponse drains
 * a local ByteBuffer and, when it is empty, asks responseModel.nextDataChunk for more. Remote
 * calls go through startAndAdviseOn with the shared lifetime and callbackScheduler. cancel()
 * terminates that lifetime, and log text comes from the companion's decodeString table.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

@Suppress("DEPRECATION")
class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {

  /**
   * Passed to every startAndAdviseOn call; cancel() terminates it and nothing recreates it, so one
   * handler serves one request.
   */
  private val lifetime = LifetimeDefinition()
  /**
   * Assigned only when resourceRequest succeeds; getResponseHeaders and readResponse throw
   * UninitializedPropertyAccessException if CEF calls them before that.
   */
  private lateinit var responseModel: RdCefResponse
  /**
   * Registry value in KiB, default 16 and clamped to 1..1024, so the default buffer is 16 * 1024 =
   * 16384 bytes.
   */
  private val packetSize =
    Registry.intValue(decodeString(400108245, -400123901, 10552334546968L.toInt()), 16, 1, 1024) * 1024
  /**
   * flip() right after allocate sets limit to 0, so remaining() is 0 and the first readResponse
   * goes straight to fetching a chunk.
   */
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  private var eof = false

  /**
   * Returning true with a pending callback is CEF's asynchronous form: CEF waits until
   * callback.Continue() and then asks for headers.
   */
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decodeString(-1171159372, -1171138854, 121097774060651L.toInt()) + request }
    val requestModel = request.toModel()
    startAndAdviseOn(
      model.resourceRequest,
      lifetime,
      callbackScheduler,
      requestModel
    ) {
      when (it) {
        is RdTaskResult.Success -> {
          responseModel = it.value
          log { decodeString(2000672546, -2000675128, 29680518301180L.toInt()) + responseModel.printToString() }
          // A negative status from the remote side is treated as failure and cancels the request
          // instead of continuing to headers.
          if (responseModel.status < 0) callback.cancel() else callback.Continue()
        }

        is RdTaskResult.Cancelled -> {
          log { decodeString(-781610750, 781612194, 84693241709535L.toInt()) }
          callback.cancel()
        }

        is RdTaskResult.Fault -> {
          log { decodeString(300357186, 300357954, 53291653842078L.toInt()) }
          callback.cancel()
        }
      }
    }
    // Always true; success or failure is reported later through the callback.
    return true
  }

  override fun getResponseHeaders(
    response: CefResponse,
    responseLengthRef: IntRef,
    redirectUrlRef: StringRef
  ) {
    log { decodeString(321534207, 321524813, 28844678834725L.toInt()) }
    // Maps the numeric error code from the model onto CEF's ErrorCode enum.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // associate keeps only the last value when the model lists the same header name twice.
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  /**
   * Copies buffered bytes first; only an empty buffer triggers a new chunk request. Example with
   * 16384 buffered and CEF asking 8192: two calls return 8192 each, the third finds 0 remaining
   * and fetches again.
   */
  override fun readResponse(
    dataOut: ByteArray,
    bytesToRead: Int,
    bytesRead: IntRef,
    callback: CefCallback
  ): Boolean {
    val remaining = buffer.remaining()
    if (remaining > 0) {
      val bytes = bytesToRead.coerceAtMost(remaining)
      buffer.get(dataOut, 0, bytes)
      bytesRead.set(bytes)
      log {
        decodeString(194619896, 194636766, 67482331544353L.toInt()) + bytes +
          decodeString(194619897, -194625847, 67482331544353L.toInt())
      }
      return true
    }
    // Zero bytes with a true return tells CEF the data will arrive later via callback.Continue();
    // with eof set, false ends the response.
    bytesRead.set(0)
    if (eof) {
      log { decodeString(1911503057, 1911503248, 132283081222662L.toInt()) }
      return false
    }
    // Resets position to 0 and limit to capacity so the incoming chunk can be written from the
    // start.
    buffer.clear()
    log { decodeString(-330933854, -330925959, 8409876892532L.toInt()) }
    startAndAdviseOn(
      responseModel.nextDataChunk,
      lifetime,
      callbackScheduler,
      buffer.capacity()
    ) {
      when (it) {
        is RdTaskResult.Success -> {
          // Example with capacity 16384: a 5000-byte chunk leaves 11384 free, so eof becomes true;
          // an exactly full chunk leaves eof false and costs one more request, which may return an
          // empty chunk and end the stream.
          buffer.put(it.value)
          // a chunk that does not fill the buffer is the last one
          eof = buffer.hasRemaining()
          // Switches from writing to reading: limit becomes the bytes written and position goes
          // back to 0.
          buffer.flip()
          log { decodeString(-343406860, 343387646, 22265453859873L.toInt()) + eof + "" }
          callback.Continue()
        }

        is RdTaskResult.Cancelled -> {
          log { decodeString(2010604520, -2010593596, 135212149813564L.toInt()) }
          callback.cancel()
        }

        is RdTaskResult.Fault -> {
          log { decodeString(-1659525281, 1659503814, 33476634637708L.toInt()) }
          callback.cancel()
        }
      }
    }

    return true
  }

  override fun cancel() {
    log { decodeString(-1596300614, 1596303057, 51231966212203L.toInt()) }
    // Stops work bound to the lifetime, including any pending resourceRequest or nextDataChunk
    // call.
    lifetime.terminate()
  }

  /**
   * The lambda runs only at debug level, so message text is built only when it will be written;
   * each line is prefixed with browserId and requestId.
   */
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      val message = messageProvider.invoke()
      LOG.debug(
        decodeString(1491560020, 1491564593, 117410029417622L.toInt()) + browserId +
          decodeString(1491560023, -1491535491, 117410029417622L.toInt()) + requestId +
          decodeString(1491560022, -1491536324, 117410029417622L.toInt()) + message
      )
    }
  }

  companion object {
    /**
     * Holds the 31 unpacked entries that decodeString indexes into.
     */
    private val encryptedStrings = arrayOfNulls<String>(31)
    /**
     * Lazily filled cache parallel to encryptedStrings; a null slot means that entry has not been
     * decoded yet.
     */
    private val decryptedStrings = arrayOfNulls<String>(31)

    // Unpacks the length-prefixed string table in two parts with different keys
    init {
      var index = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 5
      var position = -1
      var key = 42
      var secondPart = false
      // Each pass XORs one chunk character by character with key xor a mask chosen by position
      // modulo 7, stores it, then reads the next chunk's length from the character just after the
      // chunk.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          val mask = when (i % 7) {
            0 -> 1
            1 -> 73
            2 -> 93
            3 -> 1
            4 -> 58
            5 -> 4
            else -> 127
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        encryptedStrings[index++] = String(chars).intern()
        position += chunkLength
        // More data means another chunk; otherwise the loop either stops or switches once to the
        // second part with its own start length and key.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        key = 11
        secondPart = true
      }
    }

    /**
     * Turns three ints into a table entry and decodes it at most once. The index must land in
     * 0..30 or the array access throws.
     */
    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      val index = (id xor salt xor -0x2d31) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first character's low byte picks a shift from this fixed table; any byte above 254
        // falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 19
          1 -> 200
          2 -> 42
          3 -> 248
          4 -> 88
          5 -> 60
          6 -> 34
          7 -> 127
          8 -> 11
          9 -> 131
          10 -> 130
          11 -> 118
          12 -> 187
          13 -> 49
          14 -> 140
          15 -> 232
          16 -> 124
          17 -> 92
          18 -> 249
          19 -> 198
          20 -> 136
          21 -> 170
          22 -> 1
          23 -> 52
          24 -> 229
          25 -> 16
          26 -> 6
          27 -> 47
          28 -> 145
          29 -> 107
          30 -> 237
          31 -> 164
          32 -> 109
          33 -> 149
          34 -> 110
          35 -> 38
          36 -> 150
          37 -> 8
          38 -> 96
          39 -> 177
          40 -> 3
          41 -> 180
          42 -> 151
          43 -> 227
          44 -> 24
          45 -> 17
          46 -> 196
          47 -> 173
          48 -> 108
          49 -> 39
          50 -> 59
          51 -> 32
          52 -> 199
          53 -> 160
          54 -> 5
          55 -> 106
          56 -> 159
          57 -> 184
          58 -> 192
          59 -> 23
          60 -> 25
          61 -> 185
          62 -> 2
          63 -> 90
          64 -> 54
          65 -> 228
          66 -> 174
          67 -> 114
          68 -> 74
          69 -> 13
          70 -> 135
          71 -> 246
          72 -> 82
          73 -> 157
          74 -> 26
          75 -> 208
          76 -> 63
          77 -> 0
          78 -> 189
          79 -> 221
          80 -> 143
          81 -> 105
          82 -> 21
          83 -> 207
          84 -> 181
          85 -> 133
          86 -> 250
          87 -> 155
          88 -> 84
          89 -> 64
          90 -> 117
          91 -> 153
          92 -> 58
          93 -> 18
          94 -> 87
          95 -> 123
          96 -> 89
          97 -> 148
          98 -> 183
          99 -> 211
          100 -> 141
          101 -> 226
          102 -> 219
          103 -> 81
          104 -> 158
          105 -> 243
          106 -> 231
          107 -> 65
          108 -> 122
          109 -> 56
          110 -> 191
          111 -> 175
          112 -> 214
          113 -> 85
          114 -> 12
          115 -> 53
          116 -> 213
          117 -> 195
          118 -> 7
          119 -> 144
          120 -> 233
          121 -> 193
          122 -> 69
          123 -> 168
          124 -> 98
          125 -> 217
          126 -> 216
          127 -> 10
          128 -> 137
          129 -> 255
          130 -> 77
          131 -> 112
          132 -> 80
          133 -> 103
          134 -> 152
          135 -> 66
          136 -> 178
          137 -> 57
          138 -> 40
          139 -> 50
          140 -> 79
          141 -> 119
          142 -> 238
          143 -> 240
          144 -> 86
          145 -> 252
          146 -> 234
          147 -> 245
          148 -> 166
          149 -> 224
          150 -> 190
          151 -> 156
          152 -> 188
          153 -> 222
          154 -> 253
          155 -> 241
          156 -> 28
          157 -> 29
          158 -> 212
          159 -> 242
          160 -> 61
          161 -> 41
          162 -> 147
          163 -> 202
          164 -> 204
          165 -> 182
          166 -> 230
          167 -> 36
          168 -> 14
          169 -> 172
          170 -> 215
          171 -> 22
          172 -> 128
          173 -> 134
          174 -> 163
          175 -> 201
          176 -> 176
          177 -> 126
          178 -> 71
          179 -> 95
          180 -> 113
          181 -> 48
          182 -> 78
          183 -> 97
          184 -> 194
          185 -> 46
          186 -> 206
          187 -> 45
          188 -> 15
          189 -> 76
          190 -> 197
          191 -> 138
          192 -> 220
          193 -> 254
          194 -> 51
          195 -> 33
          196 -> 67
          197 -> 73
          198 -> 99
          199 -> 115
          200 -> 44
          201 -> 236
          202 -> 186
          203 -> 55
          204 -> 247
          205 -> 31
          206 -> 251
          207 -> 102
          208 -> 70
          209 -> 154
          210 -> 68
          211 -> 139
          212 -> 162
          213 -> 235
          214 -> 93
          215 -> 169
          216 -> 9
          217 -> 239
          218 -> 100
          219 -> 205
          220 -> 101
          221 -> 94
          222 -> 37
          223 -> 146
          224 -> 165
          225 -> 161
          226 -> 142
          227 -> 75
          228 -> 129
          229 -> 104
          230 -> 35
          231 -> 218
          232 -> 62
          233 -> 179
          234 -> 91
          235 -> 83
          236 -> 111
          237 -> 121
          238 -> 20
          239 -> 125
          240 -> 209
          241 -> 116
          242 -> 132
          243 -> 43
          244 -> 120
          245 -> 171
          246 -> 4
          247 -> 167
          248 -> 203
          249 -> 30
          250 -> 244
          251 -> 210
          252 -> 27
          253 -> 223
          254 -> 225
          else -> 72
        }
        val mixed = seed xor salt
        // Even and odd positions use separate keys taken from the low and second bytes of seed xor
        // salt, minus shift and wrapped into 0..255. Example: mixed 0x1234 with shift 0x40 gives
        // evenKey 0x34 - 0x40 + 256 = 244 and oddKey 0x12 - 0x40 + 256 = 210.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by 3 within 8 bits and mixes in the decoded character, so each
            // character depends on all earlier ones at the same parity; rotating 0x01 gives 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached so later calls with the same index skip decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
