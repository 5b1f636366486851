/*
 * Finds the public address a UDP socket is seen from by sending STUN binding requests, built with
 * jstun, through that socket and reading the servers' replies on it. For each server,
 * maintainStunServerConnection starts a daemon thread that resends a request every pingDelay while
 * the lifetime lives, and addStunPacketsHandler parses that server's replies and completes a
 * future with the mapped address. getStunnedAddress does this for every listed server under a
 * nested lifetime, returns the first address to arrive or null after the timeout, then ends the
 * nested lifetime so the senders stop. Log texts come from a string table decoded on demand and
 * cached.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.Formats
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import de.javawi.jstun.attribute.ChangeRequest
import de.javawi.jstun.attribute.MappedAddress
import de.javawi.jstun.attribute.MessageAttributeInterface
import de.javawi.jstun.header.MessageHeader
import de.javawi.jstun.header.MessageHeaderInterface
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout

/**
 * StunConnector provides methods to maintain connection to STUN server
 * */
object StunConnector {
  /**
   * Per-character masks, used in a cycle of seven and XORed with the block key in
   * loadEncryptedStrings.
   */
  private val stringMasks = intArrayOf(15, 114, 53, 119, 77, 87, 97)
  /**
   * Lookup table of 256 entries indexed by the low byte of an entry's first char; decryptString
   * subtracts the value from both of its starting keys.
   */
  private val stringKeyTable = intArrayOf(
    18, 71, 168, 130, 172, 15, 111, 238, 195, 247, 194, 11, 203, 59, 1, 78,
    146, 216, 132, 53, 46, 51, 191, 187, 16, 30, 55, 241, 186, 206, 173, 160,
    24, 56, 228, 93, 122, 208, 40, 33, 242, 223, 74, 165, 134, 201, 105, 124,
    209, 251, 83, 127, 114, 148, 144, 104, 250, 26, 106, 87, 98, 44, 64, 27,
    220, 226, 82, 215, 174, 235, 243, 63, 19, 118, 129, 36, 34, 29, 7, 219,
    90, 112, 166, 115, 80, 199, 128, 237, 123, 91, 179, 6, 211, 125, 255, 156,
    207, 4, 45, 163, 25, 31, 61, 234, 150, 214, 39, 178, 189, 68, 14, 42,
    175, 229, 28, 113, 107, 57, 89, 171, 131, 218, 246, 221, 184, 198, 75, 167,
    149, 135, 10, 92, 185, 9, 190, 96, 180, 133, 196, 17, 109, 103, 197, 227,
    65, 66, 117, 244, 231, 205, 151, 161, 157, 145, 159, 69, 43, 54, 8, 239,
    193, 140, 224, 50, 225, 204, 73, 164, 77, 13, 240, 182, 60, 3, 94, 158,
    162, 253, 48, 212, 254, 62, 86, 49, 136, 72, 169, 85, 142, 108, 192, 32,
    154, 143, 41, 22, 35, 0, 67, 202, 47, 76, 52, 88, 116, 217, 81, 141,
    248, 232, 2, 23, 102, 210, 152, 176, 233, 58, 155, 181, 188, 183, 119, 200,
    120, 101, 100, 170, 222, 138, 139, 37, 153, 79, 21, 236, 20, 147, 121, 177,
    70, 84, 97, 213, 95, 126, 137, 252, 249, 12, 99, 245, 230, 38, 5, 110
  )
  /**
   * Filled once when the object is initialised; its slots match those of decryptedStrings.
   */
  private val encryptedStrings: Array<String?> = loadEncryptedStrings()
  /**
   * Cache of decoded texts; a slot stays null until decryptString first decodes it.
   */
  private val decryptedStrings = arrayOfNulls<String>(36)

  private val logger: Logger = Logger.getInstance(javaClass)

  /**
   * The returned future completes with the first mapped address any reply carries, since later
   * complete calls are ignored. If resolving the host throws, the error is logged and the future
   * stays pending, so callers need their own timeout.
   */
  fun maintainStunServerConnection(lifetime: Lifetime,
                                   socket: IDatagramSocketWrapper,
                                   stunTurnUrl: StunTurnUrl,
                                   pingDelay: Duration = Duration.ofSeconds(1)
  ): CompletableFuture<InetSocketAddress> {
    val stringSeed = 89695417967276L.toInt()
    val result = CompletableFuture<InetSocketAddress>()
    val threadName = decryptString(679073670 - 42807, 679073670 - 31123, stringSeed) + socket.localAddress
    // The thread name includes the socket's local address, which tells apart threads for different
    // sockets.
    val thread = thread(isDaemon = true, name = threadName) {
      val bodySeed = 133707400180113L.toInt()
      try {
        logger.info(decryptString(-773313000 + 46436, -773313000 + 53036, bodySeed) + stunTurnUrl)
        // The host is resolved on the worker thread, so a slow name lookup never blocks the
        // caller.
        val serverAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
        // Resolving can block, so the lifetime is checked again before anything is registered or
        // sent.
        if (lifetime.isNotAlive) {
          logger.debug(threadName + decryptString(-773313000 + 46437, 773313000 - 35338, bodySeed))
          return@thread
        }

        // The handler is registered before the first send so that a reply to the first request is
        // not missed.
        addStunPacketsHandler(lifetime, socket, stunTurnUrl) { inetAddress ->
          result.complete(inetAddress)
        }

        // The request bytes are built once and resent unchanged on every tick.
        val bindingRequest = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingRequest)
          .apply {
            addMessageAttribute(ChangeRequest())
          }.bytes

        // Thread.interrupted clears the flag as it reads it; an interrupt during the sleep instead
        // throws InterruptedException, caught below.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if (logger.isTraceEnabled) logger.trace(decryptString(-773313000 + 46434, -773313000 + 33421, bodySeed) + stunTurnUrl.protocol.name + decryptString(-773313000 + 46435, 773313000 - 35097, bodySeed) + socket.localAddress + decryptString(-773313000 + 46432, 773313000 - 29768, bodySeed) + serverAddress)
          try {
            socket.send(bindingRequest!!, serverAddress)
          }
          catch (e: Throwable) {
            // A failed send is only logged; the loop goes on and retries on the next tick.
            logger.debug(decryptString(-773313000 + 46433, 773313000 - 24213, bodySeed) + stunTurnUrl.protocol.name + decryptString(-773313000 + 46414, -773313000 + 33302, bodySeed) + socket.localAddress + decryptString(-773313000 + 46415, 773313000 - 26758, bodySeed) + serverAddress + decryptString(-773313000 + 46412, 773313000 - 27914, bodySeed) + e.message, e)
          }

          // With the defaults of 1 second here and 4 seconds in getStunnedAddress, each server
          // gets about four requests before the wait gives up.
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (ex: InterruptedException) {
        // Interruption is the normal way this thread is stopped, so it is logged only at trace
        // level.
        if (logger.isTraceEnabled) logger.trace(threadName + decryptString(-773313000 + 46413, -773313000 + 48783, bodySeed))
      }
      catch (t: Throwable) {
        logger.error(threadName + decryptString(-773313000 + 46410, -773313000 + 27957, bodySeed) + t.message, t)
      }
    }
    // When the lifetime ends, ThreadUtil.gracefullyJoinThread is used to wait for the sender
    // thread.
    lifetime.onTermination { ThreadUtil.gracefullyJoinThread(thread) }
    return result
  }

  suspend fun getStunnedAddress(lifetime: Lifetime,
                                servers: List<StunTurnUrl>,
                                socket: IDatagramSocketWrapper,
                                timeout: Duration = Duration.ofSeconds(4)): InetSocketAddress? {
    val stringSeed = 39354945781609L.toInt()
    // Shared by all servers; the first callback to call complete decides the result.
    val firstRespondedServerFuture: CompletableFuture<InetSocketAddress> = CompletableFuture()
    // Start time, read through a reflectively resolved method
    val startTimeArguments = StringTable.pack()
    val startTimeMethod = StringTable.resolveMethod(4474289812284253790L, 39354945781609L)
    // The reflective call's InvocationTargetException is unwrapped so the caller sees the
    // exception the method threw.
    val getStunnedAddressStartTime = try {
      startTimeMethod.invoke(null, *startTimeArguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // A nested lifetime lets every sender thread and packet handler be ended together without
    // ending the caller's lifetime.
    val lifetimeSource = lifetime.createNested()
    try {
      val sourceLifetime = lifetimeSource.lifetime

      CompletableFuture.allOf(*servers.map { stunServer ->
        if (logger.isDebugEnabled) logger.debug(decryptString(-160429680 - 23557, -160429680 - 5583, stringSeed) + stunServer, null)
        // Each server gets its own sender thread, all sharing the same socket.
        maintainStunServerConnection(sourceLifetime, socket, stunServer)
          .whenComplete(fun(stunnedAddress: InetSocketAddress?, throwable: Throwable?) {
            val completionSeed = 102698866810210L.toInt()
            if (logger.isTraceEnabled) logger.trace(decryptString(-1903791750 - 25066, 1903791750 + 11028, completionSeed) + stunnedAddress)
            // A failed server is logged and returns without completing the shared future, leaving
            // the others to answer.
            if (throwable != null) {
              logger.error(decryptString(-1903791750 - 25063, -1903791750 - 3992, completionSeed) + stunServer + "", throwable)
              return
            }

            val endTimeArguments = StringTable.pack()
            val endTimeMethod = StringTable.resolveMethod(-7197701853554703275L, 102698866810210L)
            val endTime = try {
              endTimeMethod.invoke(null, *endTimeArguments) as Long
            }
            catch (e: InvocationTargetException) {
              throw e.targetException
            }
            // Elapsed time is the end value minus the start value, e.g. a start of 1000 and an end
            // of 1250 logs 250.
            logger.info(decryptString(-1903791750 - 25064, 1903791750 + 12959, completionSeed) + stunnedAddress + decryptString(-1903791750 - 25053, 1903791750 + 28869, completionSeed) + stunServer + decryptString(-1903791750 - 25054, 1903791750 + 14481, completionSeed) + (endTime - getStunnedAddressStartTime) + decryptString(-1903791750 - 25051, -1903791750 - 12604, completionSeed))

            firstRespondedServerFuture.complete(stunnedAddress)
          })
      }.toTypedArray())
        .whenComplete(fun(v: Void?, throwable: Throwable?) {
          if (throwable != null) {
            firstRespondedServerFuture.complete(null)
          }
        })

      val stunnedAddress = try {
        // Suspends until an address or null arrives; a timeout is turned into null rather than
        // passed to the caller.
        withTimeout(timeout) { firstRespondedServerFuture.await() }
      }
      catch (e: TimeoutCancellationException) {
        logger.info(decryptString(-160429680 - 23560, -160429680 - 9454, stringSeed) + Formats.formatDuration(timeout))
        null
      }

      // Null here means either the timeout ran out or the combined future failed.
      if (stunnedAddress == null) {
        logger.info(decryptString(-160429680 - 23559, 160429680 + 23768, stringSeed) + servers)
      }

      return stunnedAddress
    }
    finally {
      // Runs on return, timeout or coroutine cancellation, so the per-server threads never outlive
      // this call.
      lifetimeSource.terminate()
    }
  }

  /**
   * Each reply from the server's resolved address is parsed as a binding response, and its mapped
   * address is passed to handler on every successful parse, not just the first.
   */
  private fun addStunPacketsHandler(lifetime: Lifetime, socketWrapper: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl, handler: (InetSocketAddress) -> Unit) {
    // Captured per registration: the first address is logged at info level and repeats only at
    // trace, as a reply comes back for each request.
    var loggedMappedAddress = false

    socketWrapper.adviseOnSpecificAddressPackets(lifetime, InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)) { packetBytes ->
      val stringSeed = 81957661822180L.toInt()
      val response = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingResponse)
      try {
        // A reply that cannot be parsed is logged and dropped; the next reply gets another chance.
        response.parseAttributes(packetBytes)
      }
      catch (e: Throwable) {
        logger.warn(decryptString(-1095876270 + 7373, 1095876270 - 2099, stringSeed) + stunTurnUrl.protocol.name + decryptString(-1095876270 + 7372, 1095876270 - 5443, stringSeed) + stunTurnUrl.host + decryptString(-1095876270 + 7365, -1095876270 - 6938, stringSeed) + e.message, e)
        return@adviseOnSpecificAddressPackets
      }

      val mappedAddress = response.getMessageAttribute(MessageAttributeInterface.MessageAttributeType.MappedAddress) as MappedAddress
      // The mapped address is the socket's public address and port as the server saw them.
      val publicAddress = InetSocketAddress(mappedAddress.address.inetAddress, mappedAddress.port)
      if (!loggedMappedAddress) {
        logger.info(decryptString(-1095876270 + 7376, -1095876270 - 1659, stringSeed) + stunTurnUrl.protocol.name + decryptString(-1095876270 + 7375, -1095876270 + 6143, stringSeed) + publicAddress)
        loggedMappedAddress = true
      }
      else {
        if (logger.isTraceEnabled) logger.trace(decryptString(-1095876270 + 7370, 1095876270 + 2922, stringSeed) + stunTurnUrl.protocol.name + decryptString(-1095876270 + 7377, 1095876270 - 12413, stringSeed) + publicAddress)
      }
      // Repeated calls are harmless for the caller above, whose future keeps only the first value.
      handler(publicAddress)
    }
  }

  // Splits the encoded string blocks into the table read by decryptString
  private fun loadEncryptedStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(36)
    var count = 0
    var data = ""
    var dataLength = data.length
    // The first part has a fixed length of 8; each later length is read from the char that follows
    // the previous part.
    var partLength = 8
    var position = -1
    var key = 48
    var secondBlock = false
    while (true) {
      // Steps past the length char, or from -1 to 0 at the start of a block.
      position++
      val chars = data.substring(position, position + partLength).toCharArray()
      var index = 0
      do {
        // With the first block's key 48 and index 0 the mask is 48 xor 15 = 63, so that char is
        // XORed with 63.
        chars[index] = (chars[index].code xor (key xor stringMasks[index % 7])).toChar()
        index++
      } while (index < chars.size)
      strings[count++] = String(chars).intern()
      position += partLength
      // While data remains the next length is read; at the end of the first block parsing moves to
      // the second block once, and after the second block it stops.
      if (position < dataLength) {
        partLength = data[position].code
      }
      else if (!secondBlock) {
        data = ""
        dataLength = data.length
        partLength = 9
        position = -1
        secondBlock = true
      }
      else {
        break
      }
      // Every part in the first block uses key 48 and every part in the second uses key 1.
      key = if (secondBlock) 1 else 48
    }
    return strings
  }

  // Decodes one entry of the string table and caches the result
  private fun decryptString(id: Int, key: Int, seed: Int): String {
    // The slot is the low 16 bits of id xor seed xor a constant; only results below 36 address an
    // entry.
    val index = (id xor seed xor 0xffff92e7.toInt()) and 0xffff
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    val shift = stringKeyTable[chars[0].code and 0xff]
    val mixed = key xor seed
    // The even key is the low byte of key xor seed minus the shift, wrapped into 0..255; a low
    // byte of 10 with a shift of 200 gives -190 + 256 = 66.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd key is taken the same way from the second byte.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // After each char the key is rotated right by three bits within a byte and XORed with the
        // decoded char, so each even char depends on the even chars before it.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val decrypted = String(chars).intern()
    // Later calls for the same slot return this cached text without decoding again.
    decryptedStrings[index] = decrypted
    return decrypted
  }
}
