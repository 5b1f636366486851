/*
 * Wraps a byte channel that supports gathering writes so that write only queues a copy-wrapped
 * buffer and returns at once, while a daemon thread made in the constructor polls the queue, waits
 * flushInterval, drains everything queued and writes it to the wrapped channel in one gathering
 * call. Reads go straight to the wrapped channel. The shared state is the unbounded queue and the
 * failure reference: onError may set failure, which ends the flush loop and makes every later
 * write rethrow it. When the lifetime ends, a task on the application executor interrupts and
 * joins the flush thread, and a failed batch write closes the wrapped channel.
 */
package com.jetbrains.rd.platform.codeWithMe.async

import com.intellij.openapi.diagnostic.trace
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.codeWithMe.connection.Connection
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import tlschannel.NeedsWriteException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Channel that queues written data and flushes it to the underlying channel from a background thread.
 */
class AsyncBufferedChannel<T>(
  private val lifetime: Lifetime,
  private val channelName: String,
  private val channel: T,
  private val flushInterval: Duration
) : Connection, ByteChannel
  where T : ByteChannel, T : GatheringByteChannel {

  companion object {
    /**
     * Built once in the companion's init with 34 slots. decode reads an entry only when its
     * decoded slot is still empty.
     */
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings. A slot is filled on the first decode of its index and returned
     * unchanged on later calls.
     */
    private val decodedStrings: Array<String?>

    // Unpacks the encoded string table
    init {
      // Each decoded chunk is stored at the next free slot, so count ends as the number of chunks
      // read from both passes.
      val strings = arrayOfNulls<String>(34)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var index = -1
      var mask = 31
      var secondPart = false
      // Each pass runs through data chunk by chunk. The character just after a chunk gives the
      // next chunk's length, and index steps past it with the increment at the top of the loop.
      while (true) {
        index++
        val chars = data.substring(index, index + chunkLength).toCharArray()
        var j = 0
        do {
          // The xor for a character comes from mask combined with one of seven constants chosen by
          // position mod 7, so positions 0, 7 and 14 all use 4.
          val shift = when (j % 7) {
            0 -> 4
            1 -> 4
            2 -> 56
            3 -> 13
            4 -> 62
            5 -> 126
            else -> 121
          }
          chars[j] = (chars[j].code xor (mask xor shift)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        index += chunkLength
        // While index is inside data, the character there is the length of the next chunk. Once it
        // runs past the end, the pass is over.
        if (index < dataLength) {
          chunkLength = data[index].code
          continue
        }
        // Only two passes are made. The flag is set after the first pass, so reaching the end a
        // second time leaves the loop.
        if (secondPart) {
          break
        }
        // The second pass starts over with its own data, a fixed first chunk length taken from the
        // code of '8', and mask 119, while count keeps advancing.
        data = ""
        dataLength = data.length
        chunkLength = '8'.code
        index = -1
        mask = 119
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(34)
    }

    // Resolves an encoded string constant, caching the decoded value
    private fun decode(id: Int, seed: Int, key: Int): String {
      // The slot comes from id xor key xor a fixed constant, masked to 16 bits. Callers pass id
      // and key pairs that land within the 34 slots, or the array access fails.
      val index = (id xor key xor 0x73b6) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character picks a per-string offset from a 256-entry
        // table. Values from 255 up fall to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 156
          1 -> 103
          2 -> 239
          3 -> 139
          4 -> 48
          5 -> 28
          6 -> 252
          7 -> 73
          8 -> 111
          9 -> 69
          10 -> 186
          11 -> 222
          12 -> 143
          13 -> 130
          14 -> 254
          15 -> 27
          16 -> 201
          17 -> 241
          18 -> 235
          19 -> 125
          20 -> 114
          21 -> 177
          22 -> 163
          23 -> 180
          24 -> 90
          25 -> 237
          26 -> 172
          27 -> 119
          28 -> 14
          29 -> 137
          30 -> 232
          31 -> 223
          32 -> 31
          33 -> 230
          34 -> 183
          35 -> 207
          36 -> 148
          37 -> 71
          38 -> 253
          39 -> 199
          40 -> 98
          41 -> 192
          42 -> 97
          43 -> 197
          44 -> 145
          45 -> 112
          46 -> 255
          47 -> 37
          48 -> 83
          49 -> 190
          50 -> 4
          51 -> 158
          52 -> 99
          53 -> 162
          54 -> 246
          55 -> 203
          56 -> 116
          57 -> 61
          58 -> 191
          59 -> 36
          60 -> 136
          61 -> 117
          62 -> 122
          63 -> 194
          64 -> 209
          65 -> 44
          66 -> 155
          67 -> 153
          68 -> 149
          69 -> 34
          70 -> 240
          71 -> 15
          72 -> 248
          73 -> 138
          74 -> 204
          75 -> 251
          76 -> 76
          77 -> 41
          78 -> 92
          79 -> 40
          80 -> 24
          81 -> 133
          82 -> 213
          83 -> 6
          84 -> 87
          85 -> 94
          86 -> 57
          87 -> 29
          88 -> 53
          89 -> 84
          90 -> 70
          91 -> 202
          92 -> 75
          93 -> 227
          94 -> 151
          95 -> 182
          96 -> 109
          97 -> 108
          98 -> 176
          99 -> 198
          100 -> 169
          101 -> 47
          102 -> 181
          103 -> 142
          104 -> 126
          105 -> 43
          106 -> 20
          107 -> 5
          108 -> 26
          109 -> 0
          110 -> 60
          111 -> 168
          112 -> 86
          113 -> 11
          114 -> 243
          115 -> 124
          116 -> 23
          117 -> 121
          118 -> 67
          119 -> 25
          120 -> 231
          121 -> 59
          122 -> 32
          123 -> 100
          124 -> 62
          125 -> 205
          126 -> 127
          127 -> 146
          128 -> 178
          129 -> 96
          130 -> 132
          131 -> 166
          132 -> 236
          133 -> 211
          134 -> 10
          135 -> 184
          136 -> 215
          137 -> 72
          138 -> 157
          139 -> 58
          140 -> 16
          141 -> 129
          142 -> 55
          143 -> 35
          144 -> 193
          145 -> 164
          146 -> 101
          147 -> 42
          148 -> 66
          149 -> 179
          150 -> 175
          151 -> 113
          152 -> 80
          153 -> 220
          154 -> 104
          155 -> 200
          156 -> 188
          157 -> 1
          158 -> 85
          159 -> 54
          160 -> 214
          161 -> 74
          162 -> 206
          163 -> 18
          164 -> 159
          165 -> 150
          166 -> 33
          167 -> 250
          168 -> 51
          169 -> 123
          170 -> 247
          171 -> 39
          172 -> 82
          173 -> 233
          174 -> 8
          175 -> 165
          176 -> 9
          177 -> 105
          178 -> 140
          179 -> 38
          180 -> 160
          181 -> 245
          182 -> 115
          183 -> 161
          184 -> 225
          185 -> 238
          186 -> 50
          187 -> 106
          188 -> 244
          189 -> 218
          190 -> 64
          191 -> 107
          192 -> 63
          193 -> 78
          194 -> 174
          195 -> 17
          196 -> 30
          197 -> 210
          198 -> 154
          199 -> 77
          200 -> 21
          201 -> 234
          202 -> 22
          203 -> 131
          204 -> 187
          205 -> 93
          206 -> 212
          207 -> 147
          208 -> 208
          209 -> 2
          210 -> 52
          211 -> 171
          212 -> 79
          213 -> 46
          214 -> 152
          215 -> 189
          216 -> 3
          217 -> 134
          218 -> 128
          219 -> 135
          220 -> 81
          221 -> 56
          222 -> 217
          223 -> 170
          224 -> 88
          225 -> 242
          226 -> 45
          227 -> 195
          228 -> 68
          229 -> 12
          230 -> 249
          231 -> 141
          232 -> 7
          233 -> 167
          234 -> 196
          235 -> 95
          236 -> 216
          237 -> 144
          238 -> 89
          239 -> 91
          240 -> 224
          241 -> 49
          242 -> 173
          243 -> 221
          244 -> 65
          245 -> 228
          246 -> 226
          247 -> 185
          248 -> 229
          249 -> 118
          250 -> 110
          251 -> 19
          252 -> 219
          253 -> 13
          254 -> 102
          else -> 120
        }
        // Two 8-bit keys are taken from seed xor key: its low byte gives evenKey and its second
        // byte gives oddKey, each minus the offset. For example, a low byte of 10 and an offset of
        // 28 give -18, which the wrap turns into 238.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Characters at even and odd positions are decoded by two separate rolling keys.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key rotates right by 3 within a byte and is then mixed with the character just
            // decoded, so each key depends on everything decoded before it. For example, a key of
            // 1 with no mixing becomes 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interning and caching mean that later calls with the same index return the same String
        // instance and skip all of this work.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Runs on the flush thread until a failure is recorded, the thread is interrupted, or an
     * exception escapes.
     */
    private fun runFlushLoop(g: AsyncBufferedChannel<*>) {
      val l = 5854723602512L
      ChannelLogging.logger().debug(decode(683136840 + 13495, -683136840 - 10730, l.toInt()) + g.channelName +
                                    decode(683136840 + 13492, -683136840 - 20333, l.toInt()))
      try {
        while (g.failure.get() == null && !Thread.currentThread().isInterrupted) {
          ChannelLogging.logger().trace {
            decode(683136840 + 13476, 683136840 + (-23114).toChar().code, l.toInt()) + g.channelName +
            decode(683136840 + 13493, -683136840 - 31805, l.toInt())
          }
          // Waits at most one second for a first buffer, so the loop re-checks failure and the
          // interrupt flag at least that often. The result may be null on timeout, and
          // drainAndWrite accepts null.
          val b = g.queue.poll(1000, TimeUnit.MILLISECONDS)
          ChannelLogging.logger().trace {
            decode(683136840 + 13476, 683136840 + (-23114).toChar().code, l.toInt()) + g.channelName +
            decode(683136840 + 13490, 683136840 + 20279, l.toInt()) + g.queue.size
          }
          // Sleeping after the first buffer arrives lets more writes pile up, so they are sent
          // together in one gathering write.
          Thread.sleep(g.flushInterval.toLong(DurationUnit.MILLISECONDS))
          g.drainAndWrite(b)
          // Keep flushing while data is queued and no failure was recorded
          while (!g.queue.isEmpty() && g.failure.get() == null) {
            g.drainAndWrite(null)
          }
        }
      }
      catch (e: InterruptedException) {
        ChannelLogging.logger().debug(decode(683136840 + 13476, 683136840 + (-23114).toChar().code, l.toInt()) + g.channelName +
                                      decode(683136840 + 13491, -683136840 - 23019, l.toInt()))
      }
      catch (e: Throwable) {
        ChannelLogging.logger().error(decode(683136840 + 13476, 683136840 + (-23114).toChar().code, l.toInt()) + g.channelName +
                                      decode(683136840 + 13488, -683136840 + -(-25229).toChar().code, l.toInt()) + e.message, e)
      }
      ChannelLogging.logger().debug(decode(683136840 + 13476, 683136840 + (-23114).toChar().code, l.toInt()) + g.channelName +
                                    decode(683136840 + 13489, 683136840 + (-31995).toChar().code, l.toInt()))
    }

    /**
     * First waits 500 ms for the thread to end on its own, then interrupts it to break out of poll
     * or sleep, then waits another 500 ms. A warning is logged if the thread still outlives this.
     */
    private fun stopFlushThread(thread: Thread, g: AsyncBufferedChannel<*>) {
      val l = 46746186992145L
      val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
      try {
        thread.join(500)
        thread.interrupt()
        thread.join(500)
        if (thread.isAlive) {
          ChannelLogging.logger().warn(decode(-237105630 - -(-21621).toChar().code, -237105630 - -(-16227).toChar().code, l.toInt()) + g.channelName +
                                       decode(-237105630 - -(-21659).toChar().code, -237105630 - -(-32530).toChar().code, l.toInt()))
        }
      }
      catch (e: Throwable) {
        // Errors here are sent to the default error logger rather than thrown, because this runs
        // as a task on the executor.
        errorLogger.error(decode(-237105630 - -(-21660).toChar().code, -237105630 - -(-11439).toChar().code, l.toInt()) +
                          "${e.javaClass.name} ${e.message}", e)
      }
    }
  }

  // Unbounded, so put in write never blocks for lack of capacity. Data queued before a failure or
  // shutdown may never be flushed.
  private val queue: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  // Set only by onError. A non-null value stops the flush loop and makes write rethrow it.
  private val failure = AtomicReference<Throwable?>()

  override val name: String = decode(955762440 + 4151, 955762440 - 363, 55229940212874L.toInt()) + channelName

  init {
    val l = 55229940212874L
    // The thread is a daemon at Thread.MAX_PRIORITY (10), so it never keeps the JVM alive. It
    // starts as soon as the object is built.
    val flushThread = thread(isDaemon = true,
                             name = decode(955762440 + 4144, -955762440 - -14625, l.toInt()) + channelName,
                             priority = 10) {
      runFlushLoop(this)
    }
    // Registers the shutdown to run when the lifetime ends. Only the lifetime or a recorded
    // failure stops the flush thread, not close.
    lifetime.onTerminationIfAlive { scheduleShutdown(flushThread) }
  }

  override fun isOpen(): Boolean = channel.isOpen

  // Closes only the wrapped channel. After that, write fails its isOpen check and the flush
  // thread's writes hit ClosedChannelException.
  override fun close() {
    val l = 125196780598733L
    ChannelLogging.logger().trace {
      decode(-1516086690 - 21473, -1516086690 - 13371, l.toInt()) + channelName +
      decode(-1516086690 - 21474, -1516086690 - 8489, l.toInt())
    }
    channel.close()
  }

  // Reads pass straight through to the wrapped channel with no buffering.
  override fun read(dst: ByteBuffer): Int {
    return channel.read(dst)
  }

  override fun write(src: ByteBuffer): Int {
    val l = 82364696707301L
    // Fails fast once the channel is closed or the lifetime has ended, before any data is queued.
    if (!isOpen() || lifetime.isNotAlive) {
      ChannelLogging.logger().trace {
        decode(108919170 - (-14807).toChar().code, 108919170 - (-19145).toChar().code, l.toInt()) + channelName +
        decode(108919170 - (-14806).toChar().code, 108919170 - (-21302).toChar().code, l.toInt()) + isOpen() +
        decode(108919170 - (-14813).toChar().code, -108919170 - -(-7057).toChar().code, l.toInt()) + lifetime.isAlive
      }
      throw ClosedChannelException()
    }
    // Gives the writer the error that stopped the flush thread, since otherwise nothing would ever
    // send what it queued.
    failure.get()?.let {
      ChannelLogging.logger().trace {
        decode(108919170 - (-14807).toChar().code, 108919170 - (-19145).toChar().code, l.toInt()) + channelName +
        decode(108919170 - (-14812).toChar().code, -108919170 - -(-7132).toChar().code, l.toInt())
      }
      throw it
    }
    val remaining = src.remaining()
    // An empty source queues nothing and returns 0.
    if (remaining <= 0) {
      return 0
    }
    // The queued buffer wraps the result of copyRemaining, so the flush thread writes from that
    // array, not from src.
    queue.put(ByteBuffer.wrap(src.copyRemaining()))
    ChannelLogging.logger().trace {
      decode(108919170 - (-14807).toChar().code, 108919170 - (-19145).toChar().code, l.toInt()) + channelName +
      decode(108919170 - (-14811).toChar().code, 108919170 - (-1695).toChar().code, l.toInt()) + remaining +
      decode(108919170 - (-14810).toChar().code, -108919170 - -(-28879).toChar().code, l.toInt())
    }
    // The count is reported as written as soon as it is queued, even though the bytes reach the
    // wrapped channel later, if at all.
    return remaining
  }

  // Sends in one batch whatever is queued, after an optional buffer already taken from the queue
  // by poll.
  private fun drainAndWrite(firstElement: ByteBuffer?) {
    val l = 73827822860469L
    val toDrain = ArrayList<ByteBuffer>()
    // The polled buffer is added first because it was queued before anything drainTo removes,
    // which keeps the bytes in write order.
    firstElement?.let(toDrain::add)
    queue.drainTo(toDrain)
    if (toDrain.isEmpty()) {
      return
    }
    try {
      // The array holds the same buffer objects as toDrain, so positions moved by the gathering
      // write show up in the hasRemaining check.
      val buffers = toDrain.toTypedArray()
      ChannelLogging.logger().trace {
        decode(1629986520 - 5071, 1629986520 + 23875, l.toInt()) + channelName +
        decode(1629986520 - 5061, 1629986520 + 1169, l.toInt()) + toDrain.sumOf { it.remaining() } +
        decode(1629986520 - 5062, -1629986520 - 20003, l.toInt())
      }
      // A gathering write may send only part of the data, so it repeats until every buffer is used
      // up. For example, three 100-byte buffers with a write of 150 leave the first empty and 50
      // bytes in the second, and the next pass continues from there.
      while (toDrain.any { it.hasRemaining() }) {
        channel.write(buffers)
      }
    }
    catch (e : ClosedByInterruptException) {
      onWriteFailure(e, toDrain)
    }
    catch (e : InterruptedException) {
      onWriteFailure(e, toDrain)
    }
    catch (e : ClosedChannelException) {
      onWriteFailure(e, toDrain)
    }
    catch (e : NeedsWriteException) {
      onWriteFailure(e, toDrain)
    }
    catch (e: Throwable) {
      // For any other error, onError decides whether to record it as a failure before the channel
      // is closed.
      onError(e)
      onWriteFailure(e, toDrain)
    }
  }

  private fun scheduleShutdown(flushThread: Thread) {
    val l = 12497481500960L
    ChannelLogging.logger().trace {
      decode(-873319410 - -18062, -873319410 - 9856, l.toInt()) + channelName +
      decode(-873319410 - -18038, 873319410 + 7332, l.toInt())
    }
    // The joins take up to about a second, so they run on the application executor rather than
    // blocking the lifetime's termination callback.
    AppExecutorUtil.getAppExecutorService().execute {
      stopFlushThread(flushThread, this)
    }
  }

  private fun onWriteFailure(t: Throwable, toDrain: List<ByteBuffer>) {
    val l = 8478586412371L
    ChannelLogging.logger().warn(decode(320990430 + 529, 320990430 - 21217, l.toInt()) + channelName +
                                 decode(320990430 + 536, 320990430 - 8546, l.toInt()), t)
    // Buffers that still have bytes left after the error are dropped with this batch, and the
    // warning records that loss.
    if (toDrain.any { it.hasRemaining() }) {
      ChannelLogging.logger().warn(decode(320990430 + 529, 320990430 - 21217, l.toInt()) + channelName +
                                   decode(320990430 + 531, 320990430 - 24909, l.toInt()))
    }
    // Closing here makes every later write throw ClosedChannelException.
    if (isOpen()) {
      ChannelLogging.logger().info(decode(320990430 + 529, 320990430 - 21217, l.toInt()) + channelName +
                                   decode(320990430 + 530, -320990430 - -11978, l.toInt()))
      close()
    }
  }

  private fun onError(t: Throwable) {
    val l = 5583108100038L
    // An error whose message contains a fixed text, compared without case, is only logged together
    // with the open state and is not recorded as a failure.
    if (t.message?.contains(decode(-349432620 - -(-22638).toChar().code, 349432620 - 32384, l.toInt()), ignoreCase = true) == true) {
      ChannelLogging.logger().warn(decode(-349432620 - -(-22618).toChar().code, -349432620 - -(-18796).toChar().code, l.toInt()) + channelName +
                                   decode(-349432620 - -(-22637).toChar().code, -349432620 - -32243, l.toInt()) + isOpen())
      return
    }
    ChannelLogging.logger().warn(decode(-349432620 - -(-22618).toChar().code, -349432620 - -(-18796).toChar().code, l.toInt()) + channelName +
                                 decode(-349432620 - -(-22636).toChar().code, 349432620 - (-28833).toChar().code, l.toInt()), t)
    // Recording the error stops the flush loop after this batch, and write then rethrows it to
    // callers.
    failure.set(t)
  }

}
