/*
 * SocketTransport wraps an already open SocketChannel as a Transport2: it exposes the channel as
 * the byte channel and reports its status through `connected`. On construction it logs each state
 * change and launches a coroutine on the IO dispatcher. That coroutine finishes the connect and
 * waits for the socket to connect, then sets ConnectedState. It then polls until the socket drops
 * and sets DisconnectedState, or sets FailedState on error. When the lifetime terminates, the job
 * is cancelled and the channel is closed if it is still open. The name and log texts come from a
 * companion table that decryptString decodes lazily and caches per slot.
 */
package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.jetbrains.rd.platform.codeWithMe.config.timeouts.TransportTimeouts
import com.jetbrains.rd.platform.codeWithMe.counters.ConnectedState
import com.jetbrains.rd.platform.codeWithMe.connection.DisconnectedState
import com.jetbrains.rd.platform.codeWithMe.connection.FailedState
import com.jetbrains.rd.platform.codeWithMe.counters.SynchronizedProperty
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible

class SocketTransport(
  lifetime: Lifetime,
  suffix: String,
  private val channel: SocketChannel,
) : Transport2 {
  /**
   * The name is a decoded prefix followed by the caller's suffix, so several transports can be
   * told apart in the logs.
   */
  override val name: String = decryptString(-574170709, 574171873, 574181980) + suffix
  override val connected: SynchronizedProperty = SynchronizedProperty()
  override val byteChannel: ByteChannel = channel

  init {
    // Construction fails with IllegalArgumentException if the channel is already closed, because
    // the monitoring and closing code both start from an open channel.
    require(channel.isOpen) {
      "$name${decryptString(-574170708, 574166451, 574181980)}${javaClass.simpleName}${decryptString(-574170707, -574163594, 574181980)}"
    }

    // Each transition is logged together with its previous value, for as long as lifetime is
    // alive.
    connected.adviseWithPrev(lifetime) { old, new ->
      LOG.info(monitorConnectionMessage(old.asNullable, new))
    }

    // The termination handler cancels the monitoring job and closes the channel; the configured
    // soft cancellation timeout is passed along with it.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decryptString(-574170706, 574173995, 574181980),
      TransportTimeouts.softCancellationTimeout().value,
      { job ->
        job.cancel()
        // A channel that is already closed is left alone. Cancellation exceptions from close are
        // rethrown so cancellation keeps propagating, while any other close failure is only
        // logged.
        if (channel.isOpen) {
          try {
            channel.close()
          } catch (e: ProcessCanceledException) {
            throw e
          } catch (e: CancellationException) {
            throw e
          } catch (e: Throwable) {
            LOG.warn(null, e)
          }
        }
      },
      Dispatchers.IO
    ) {
      monitorConnection()
    }
  }

  /**
   * There are two outcomes without an exception: ConnectedState followed by DisconnectedState, or
   * FailedState. Cancellation during the wait loop leaves the state unchanged and is rethrown.
   */
  internal suspend fun monitorConnection() {
    var noSuchConnectionTimeout = 10.milliseconds
    var pollDelay = 50.milliseconds  // poll interval while the connection stays up

    try {
      LOG.debug { name + decryptString(-648941453, -648956503, 648969088) }
      try {
        LOG.trace { name + decryptString(-648941444, -648955449, 648969088) }
        // runInterruptible lets cancellation interrupt a blocking finishConnect. Any throwable
        // here, cancellation included, is recorded as FailedState, and the method returns instead
        // of rethrowing.
        runInterruptible { channel.finishConnect() }
      } catch (e: Throwable) {
        LOG.warn(name + decryptString(-648941443, -648947136, 648969088), e)
        connected.set(FailedState(e))
        return
      }
      LOG.trace { name + decryptString(-648941442, -648952398, 648969088) }

      // waits until the channel is connected or closed
      while (!channel.isConnected && channel.isOpen) {
        delay(noSuchConnectionTimeout)
      }

      // A channel that closed before connecting counts as a failure with an IOException, not as a
      // disconnect.
      if (!channel.isOpen) {
        LOG.trace { name + decryptString(-648941441, 648958832, 648969088) }
        connected.set(FailedState(IOException(decryptString(-648941448, -648966864, 648969088))))
        return
      }

      LOG.debug { name + decryptString(-648941447, -648945538, 648969088) }
      connected.set(ConnectedState)
      LOG.debug { name + decryptString(-648941446, -648958696, 648969088) }

      // polls until the connection goes away; the state becomes disconnected either way
      try {
        // Any exception during polling first records DisconnectedState and is then rethrown. The
        // outer handlers log it, and a non-cancellation error then overwrites the state with
        // FailedState.
        while (channel.isConnected) {
          delay(pollDelay)
        }
      } catch (e: Throwable) {
        LOG.debug { name + decryptString(-648941468, 648946138, 648969088) }
        connected.set(DisconnectedState)
        throw e
      }
      LOG.debug { name + decryptString(-648941445, 648941336, 648969088) }
      connected.set(DisconnectedState)
      LOG.debug { name + decryptString(-648941467, 648939993, 648969088) }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the launched job ends as cancelled.
      LOG.debug { name + decryptString(-648941466, 648967406, 648969088) }
      throw e
    } catch (e: Throwable) {
      LOG.warn(name + decryptString(-648941465, 648952777, 648969088) + e.message, e)
      connected.set(FailedState(e))
    }
  }

  companion object {
    /**
     * unpackStrings applies these seven masks cyclically by character index.
     */
    private val KEY_MASKS = intArrayOf(106, 33, 4, 124, 45, 73, 5)

    /**
     * This 256-entry table is indexed by the low byte of an entry's first character, and the value
     * found is subtracted from both starting keys in decryptString.
     */
    private val SEED_SHIFTS = intArrayOf(
      206, 156, 103, 140, 175, 75, 215, 74, 98, 241,
      161, 104, 85, 47, 115, 78, 26, 118, 32, 171,
      144, 195, 236, 50, 76, 1, 142, 216, 10, 84,
      36, 177, 92, 184, 189, 231, 169, 122, 77, 120,
      145, 143, 18, 71, 204, 174, 126, 93, 40, 237,
      107, 57, 61, 52, 150, 89, 128, 183, 64, 23,
      235, 124, 67, 234, 227, 230, 116, 210, 44, 141,
      6, 99, 153, 101, 133, 136, 205, 139, 113, 24,
      17, 129, 96, 117, 147, 254, 46, 182, 56, 158,
      79, 190, 247, 28, 73, 192, 66, 11, 148, 203,
      72, 42, 225, 97, 37, 246, 90, 108, 168, 3,
      172, 20, 82, 244, 248, 164, 242, 251, 33, 202,
      29, 165, 198, 151, 194, 55, 27, 87, 232, 35,
      228, 21, 152, 154, 2, 80, 31, 119, 69, 127,
      214, 209, 81, 180, 63, 179, 226, 123, 176, 213,
      131, 224, 207, 212, 34, 157, 167, 163, 193, 125,
      105, 19, 13, 185, 106, 43, 94, 253, 221, 201,
      159, 110, 15, 166, 162, 41, 83, 114, 211, 138,
      240, 178, 199, 187, 217, 208, 191, 132, 243, 109,
      200, 102, 218, 12, 100, 222, 255, 137, 70, 130,
      186, 229, 7, 197, 91, 53, 14, 155, 68, 149,
      22, 9, 223, 88, 4, 135, 160, 146, 65, 38,
      196, 249, 48, 245, 58, 54, 181, 5, 62, 51,
      170, 45, 188, 39, 0, 173, 8, 121, 250, 219,
      59, 25, 238, 134, 112, 111, 60, 49, 86, 95,
      220, 252, 233, 30, 239, 16
    )

    /**
     * Entries hold the result of the first pass, and decryptedStrings caches the final text under
     * the same slot index.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(24)
      // The second call starts at the index returned by the first, so entries from both blobs
      // share one array of 24 slots.
      val count = unpackStrings("", 8, 58, strings, 0)
      unpackStrings("", 7, 44, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(24)
    }

    // Splits a length-prefixed blob into entries and applies the first decoding pass to each of them.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = -1
      var length = firstLength
      // Each entry after the first is preceded by one character that gives its length. The return
      // value is the index just past the last stored entry. Lengths must be at least one, because
      // the do-while touches chars[0] before it checks the size.
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (key xor KEY_MASKS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) return count
        length = blob[position].code
      }
    }

    // Decodes an entry of the string table once and caches the result.
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the mixed value pick the slot, and that slot has to fall below 24.
      val slot = (id xor key xor 0xffff8bf4.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = SEED_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // A negative result wraps into the range 0 to 255: for example, a low byte of 10 with a
        // shift of 30 gives -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys. After each character is decoded, its
        // key is rotated right by 3 within 8 bits and XORed with the decoded character, so every
        // output depends on the earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls for the same slot return this cached string without recomputing it, whatever
        // seed they pass.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
