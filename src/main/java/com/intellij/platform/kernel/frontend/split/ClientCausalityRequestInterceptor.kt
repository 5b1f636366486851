/*
 * Adds causality metadata to outgoing RPC call requests and makes incoming call results wait for
 * the clock they carry. interceptCallRequest first attaches the client's database clock, if any,
 * and then the frontend's last queued request id, each under its own metadata key.
 * interceptCallResult reads a clock back from result metadata and suspends until it is reached. A
 * timeout there becomes RpcCausalityTimeout. Metadata keys and log texts come from decodeString,
 * which decodes entries built once by unpackStrings during object initialization and caches each
 * one in decodedStrings.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessions
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers
import fleet.util.logging.loggerNameFromSource
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Suppress("EXPERIMENTAL_API_USAGE")
object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Per-position mask applied while unpacking the string table.
  private val chunkMask = intArrayOf(17, 82, 109, 105, 105, 73, 15)

  // Maps the first char of an encoded entry to its key offset.
  private val shiftTable = intArrayOf(
    94, 108, 144, 15, 248, 82, 177, 59, 93, 203,
    71, 130, 190, 78, 135, 129, 53, 28, 232, 35,
    30, 126, 109, 98, 150, 154, 0, 132, 182, 249,
    43, 67, 254, 80, 159, 87, 92, 247, 227, 72,
    41, 119, 56, 234, 231, 45, 14, 209, 84, 61,
    89, 237, 117, 112, 9, 38, 77, 141, 194, 8,
    102, 245, 173, 176, 131, 160, 244, 151, 69, 198,
    162, 39, 24, 161, 215, 107, 206, 48, 64, 174,
    230, 65, 134, 104, 208, 157, 191, 91, 26, 243,
    70, 120, 13, 7, 250, 180, 189, 210, 167, 66,
    178, 223, 73, 79, 63, 179, 25, 246, 17, 52,
    122, 143, 37, 76, 195, 212, 49, 168, 110, 241,
    158, 116, 193, 216, 21, 183, 235, 101, 156, 240,
    148, 170, 32, 137, 155, 22, 253, 219, 19, 200,
    146, 75, 204, 221, 207, 16, 145, 81, 74, 99,
    186, 118, 1, 6, 236, 152, 5, 123, 217, 192,
    4, 128, 100, 175, 222, 11, 166, 86, 238, 125,
    47, 171, 95, 220, 29, 55, 40, 187, 3, 10,
    27, 147, 139, 225, 142, 115, 18, 197, 58, 124,
    201, 96, 213, 255, 36, 133, 149, 88, 224, 44,
    105, 23, 202, 199, 239, 50, 46, 242, 106, 196,
    184, 188, 214, 153, 140, 229, 172, 34, 121, 252,
    127, 103, 60, 114, 138, 62, 233, 42, 97, 113,
    54, 12, 218, 85, 211, 165, 51, 228, 31, 57,
    185, 169, 20, 2, 226, 251, 163, 68, 83, 33,
    181, 205, 111, 90, 164, 136,
  )

  /**
   * Object properties initialize in declaration order, so chunkMask is already set when
   * unpackStrings runs here.
   */
  private val encodedStrings: Array<String?> = unpackStrings()
  /**
   * Lazily filled cache with one slot per table entry; any slot computed by decodeString must fall
   * in 0..9.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(10)

  private val log = KLoggers.logger(loggerNameFromSource {})
  /**
   * Nullable serializers let decoding yield null, which interceptCallResult treats as "nothing to
   * wait for".
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val requestWithClock = withClock(request)
    return withPatchEngine(requestWithClock)
  }

  private suspend fun withClock(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val salt = 100052792299986L
    // Calls marked to run without causality, or made outside a bound database context, pass
    // through unchanged.
    if (currentCoroutineContext()[WithoutCausalityContextElement] != null) {
      return request
    }
    if (!DbContext.isBound()) {
      return request
    }
    val db = db()
    // With no client clock the original request is returned as is; otherwise the compressed clock
    // is stored as JSON under a decoded key in a new metadata map.
    return getClientClock(db)?.let { clock ->
      val transportClockSerialized = Json.encodeToJsonElement(clockSerializer, clock.compressed())
      val meta = request.meta + (decodeString(1529193690 - 55677, 1529062620 + 62450, salt.toInt()) to transportClockSerialized)
      request.copy(meta = meta)
    } ?: request
  }

  private fun withPatchEngine(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val salt = 63275570514297L
    val ijApp = ApplicationManager.getApplication()
    // singleOrNull yields null for zero sessions and for several, so the id is attached only when
    // exactly one frontend session exists.
    val frontendSession = ijApp.getFrontendSessions().singleOrNull() ?: return request

    val lastRequestId = FrontendAsyncRequestExecutor.getInstance(frontendSession).lastQueuedRequest

    // -1 is skipped as a sentinel, so no synchronization entry is added in that case.
    if (lastRequestId == -1L) return request

    val syncData = PatchEngineSynchronizationData(lastRequestId)
    val transportData = Json.encodeToJsonElement(patchEngineSerializer, syncData)
    return request.copy(meta = request.meta + (decodeString(2112324120 - 11813, 2112324120 - 15237, salt.toInt()) to transportData))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val salt = 41868095531420L
    // A result without the clock key, or whose clock decodes to null, returns at once without
    // waiting.
    val transportClockSerialized = result.meta[decodeString(754307850 + 24589, 754307850 + 13352, salt.toInt())] ?: return
    val compressedClock = Json.decodeFromJsonElement(clockSerializer, transportClockSerialized) ?: return
    // The check keeps the trace message from being concatenated when tracing is off.
    if (log.isTraceEnabled) {
      log.trace(decodeString(754307850 + 24586, 754307850 + 15579, salt.toInt()) + currentCoroutineContext()[Transactor] +
                decodeString(754307850 + 24587, -754307850 - 18681, salt.toInt()) + compressedClock)
    }
    try {
      // Suspends until the local state reaches the received clock; only the timeout exception is
      // handled here.
      compressedClock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      // The warning is prefixed with the call's display name, and the timeout is rethrown as
      // RpcCausalityTimeout with the original exception as its cause.
      if (log.isWarnEnabled) { log.warn(e, displayName + decodeString(754307850 + 24592, 754307850 + 33298, salt.toInt())) }
      throw RpcCausalityTimeout(decodeString(754307850 + 24593, 754307850 + 43719, salt.toInt()), e)
    }
  }

  // Splits the packed data into length-prefixed entries and unmasks each one.
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 47
    var position = -1
    var seed = 70
    var secondBlock = false
    // The table is read in two blocks, each with its own seed and first entry length. After an
    // entry is unmasked, the char that follows it gives the next entry's length. When a block runs
    // out, the second block starts, and the loop ends after that block.
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      var index = 0
      do {
        // Each char is XORed with the block seed combined with a mask value that cycles every 7
        // positions.
        chars[index] = (chars[index].code xor (seed xor chunkMask[index % 7])).toChar()
        index++
      }
      while (index < chars.size)
      strings[count++] = String(chars).intern()
      position += chunkLength
      if (position < dataLength) {
        chunkLength = data[position].code
        continue
      }
      if (secondBlock) break
      data = ""
      dataLength = data.length
      chunkLength = 29
      position = -1
      seed = 18
      secondBlock = true
    }
    return strings
  }

  // Decodes an entry of the string table on first use and caches the result.
  private fun decodeString(selector: Int, key: Int, salt: Int): String {
    // The selector, the salt (the low 32 bits of the caller's constant) and a fixed value pick the
    // table slot. The caller's key goes through the same salt for the char keys.
    val slot = (selector xor salt xor 0x1a8e) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first encoded char, reduced to a byte, picks a shift from shiftTable. That shift is
      // taken off both key bytes.
      val shift = shiftTable[chars[0].code and 0xff]
      val mixed = key xor salt
      var evenKey = (mixed and 0xff) - shift
      // Wraps the byte into 0..255; for example, a low byte of 10 with a shift of 30 gives -20 +
      // 256 = 236.
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits (1 becomes 32) and mixed with the char
          // just decoded. Each later char therefore depends on all earlier ones at the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // Stored so later calls with the same slot skip decoding.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
