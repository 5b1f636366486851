/*
 * Carries length-prefixed frames over a byte channel: each frame goes out as a four-byte
 * big-endian size followed by its payload, and is read back the same way. Sending runs on the
 * caller's thread. Receiving works either by pulling one frame at a time through receive, or by
 * calling start, which launches a daemon thread that pushes frames to frames subscribers and
 * failures to errors subscribers. The readerThread reference keeps the two modes apart, and ending
 * the lifetime clears and joins the reader.
 */
package com.jetbrains.rd.platform.codeWithMe.async

import com.jetbrains.rd.platform.codeWithMe.transport.async.frame.ConnectionEventFactory
import com.jetbrains.rd.platform.codeWithMe.transport.async.frame.Frame
import com.jetbrains.rd.platform.codeWithMe.connection.Connection
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tlschannel.NeedsReadException

class FramedChannel(lifetime: Lifetime, private val channelName: String, private val channel: ByteChannel) : FrameTransport, Connection {

    companion object {
        /**
         * Size of each per-thread buffer (65536 bytes); frames that fit reuse it, and larger ones
         * get a fresh allocation.
         */
        private const val BUFFER_SIZE = 64 * 1024
        /**
         * Four bytes: the size prefix that send writes first and readFrame reads first.
         */
        private const val HEADER_SIZE = Int.SIZE_BYTES
        /**
         * Capacity of both string arrays, so every slot that decrypt computes must fall in 0..42.
         */
        private const val STRING_COUNT = 43

        /**
         * unpackStrings cycles through these seven values by character position, j % 7.
         */
        private val XOR_TABLE = intArrayOf(43, 43, 12, 123, 98, 70, 64)

        /**
         * decrypt indexes this by the low byte of an entry's first character to get the amount
         * subtracted from both starting keys.
         */
        private val SHIFT_TABLE = intArrayOf(
            79, 0, 148, 240, 64, 71, 253, 120, 21, 99,
            134, 174, 67, 28, 241, 161, 57, 78, 230, 160,
            27, 167, 228, 156, 30, 217, 69, 100, 126, 197,
            89, 77, 152, 178, 204, 193, 127, 177, 5, 40,
            248, 68, 163, 112, 92, 209, 140, 83, 65, 9,
            186, 113, 242, 173, 211, 246, 31, 252, 121, 25,
            119, 122, 55, 218, 15, 56, 3, 136, 132, 232,
            196, 215, 115, 249, 106, 221, 91, 11, 93, 131,
            182, 200, 162, 16, 245, 144, 74, 76, 172, 194,
            128, 164, 118, 34, 96, 201, 129, 157, 35, 46,
            159, 190, 155, 130, 58, 199, 150, 219, 87, 255,
            48, 7, 20, 117, 171, 176, 44, 203, 52, 181,
            114, 50, 98, 143, 103, 165, 198, 101, 80, 17,
            116, 137, 166, 195, 6, 8, 90, 124, 37, 227,
            169, 158, 133, 175, 202, 108, 72, 180, 95, 18,
            2, 251, 49, 213, 109, 4, 97, 104, 188, 244,
            205, 191, 225, 139, 26, 170, 189, 222, 207, 212,
            216, 105, 23, 237, 151, 62, 214, 187, 239, 61,
            146, 73, 38, 42, 102, 184, 238, 45, 53, 153,
            22, 254, 24, 60, 149, 84, 32, 142, 47, 94,
            210, 145, 206, 135, 36, 63, 179, 250, 81, 243,
            231, 247, 10, 192, 147, 29, 66, 138, 185, 168,
            183, 107, 12, 123, 51, 41, 223, 233, 235, 125,
            154, 33, 54, 226, 141, 110, 19, 1, 70, 85,
            14, 13, 86, 220, 229, 224, 234, 39, 88, 43,
            208, 82, 111, 236, 75, 59
        )

        /**
         * encodedStrings is filled once in init; decodedStrings stays null per slot until decrypt
         * first fills it.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings = arrayOfNulls<String>(STRING_COUNT)

        init {
            val strings = arrayOfNulls<String>(STRING_COUNT)
            val count = unpackStrings("", 8, 60, strings, 0)
            // Starting at the count returned by the first block appends the second block's entries
            // after the first's in the same array.
            unpackStrings("", 10, 106, strings, count)
            encodedStrings = strings
        }

        /**
         * Per-thread, so the reader thread and IO dispatcher threads never share header or payload
         * space.
         */
        private val readBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

        /**
         * send slices this buffer without moving its position, so each send writes from byte 0.
         */
        private val writeBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

        // Splits a packed block into length-prefixed chunks and undoes their xor masking
        private fun unpackStrings(packed: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
            // Returns the next free index, which lets the caller append another block.
            var count = start
            var length = firstLength
            // Starting at -1 makes the first increment land on 0; later increments step past the
            // length character that precedes each chunk.
            var offset = -1
            do {
                offset++
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (j in chars.indices) {
                    // Example: the character at j = 8 is xored with mask xor XOR_TABLE[1].
                    chars[j] = (chars[j].code xor (mask xor XOR_TABLE[j % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                offset += length
                if (offset < packed.length) {
                    // After a chunk, offset points at a character whose code is the next chunk's
                    // length; for example, firstLength 8 decodes characters 0..7, reads the length
                    // at 8, and starts the next chunk at 9.
                    length = packed[offset].code
                }
            } while (offset < packed.length)
            return count
        }

        // Decodes an obfuscated string constant on first use and caches it
        private fun decrypt(index: Int, salt: Int, key: Int): String {
            // The arguments are fixed arithmetic at each call site, so each call site always maps
            // to the same slot.
            val slot = (index xor key xor 0xffffaa3e.toInt()) and 0xffff
            // A cache hit returns the interned string from the first decode.
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot]!!.toCharArray()
            val shift = SHIFT_TABLE[chars[0].code and 0xff]
            val mixed = salt xor key
            // Subtracting the shift can go negative, so the value is wrapped into 0..255; for
            // example, low byte 10 with shift 79 gives -69, then 187.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Each key is rotated right by 3 within eight bits and xored with the character just
            // decoded, so later characters depend on earlier ones and decoding must run from the
            // start.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decodedStrings[slot] = result
            return result
        }
    }

    /**
     * Computed once, as a decoded prefix followed by channelName, and used as the prefix of every
     * log line.
     */
    private val _name = decrypt(-1635098250 - 16904, 1635098250 + 16412, 52924222125395L.toInt()) + channelName + ""

    override val name: String
        get() = _name

    /**
     * Fired only from readLoop on the reader thread, so handlers run there one frame at a time.
     */
    private val frames = Signal<Frame>()

    /**
     * Fired only from readLoop's general catch, and only when that catch's message check passes.
     */
    private val errors = Signal<Throwable>()

    /**
     * Non-null only between start and stopReader; receive refuses to run while it is set.
     */
    private val readerThread = AtomicReference<Thread?>()

    init {
        lifetime.onTermination {
            Log.logger.info(name + decrypt(-130938930 - -256, -130938930 - -11224, 23265968759531L.toInt()))
            stopReader()
        }
    }

    override fun send(frame: Frame) {
        val key = 69765056893259L.toInt()

        val buffer = frame.buffer
        // Rewinding sends the whole frame from position 0 to its limit, whatever earlier reads did
        // to the position.
        buffer.rewind()

        val size = buffer.remaining()
        val sizeWithHeader = HEADER_SIZE + size

        if (Log.logger.isTraceEnabled) {
            Log.logger.trace(name + decrypt(-1903136400 - -18944, -1903136400 - -28251, key) + size + decrypt(-1903136400 - -18947, 1903136400 - 14611, key))
        }

        // Example: a 65532-byte payload plus the header is exactly 65536 and reuses the thread
        // buffer; 65533 bytes allocates 65537.
        val sendBuffer = if (HEADER_SIZE + size > BUFFER_SIZE) {
            ByteBuffer.allocate(sizeWithHeader)
        } else {
            val result = writeBuffers.get().slice()
            // The limit equals header plus payload, so writeAll sends no stale bytes left in the
            // larger buffer.
            result.limit(sizeWithHeader)
            result
        }

        sendBuffer.putInt(size)
        // Copying drains the frame buffer to its limit, which is why the next send rewinds it
        // first.
        sendBuffer.put(buffer)
        sendBuffer.rewind()

        // A closed channel drops the frame with only a trace log; the caller gets no error.
        if (!channel.isOpen) {
            if (Log.logger.isTraceEnabled) {
                Log.logger.trace(name + decrypt(-1903136400 - -18946, -1903136400 - -23214, key))
            }
            return
        }

        // A false result from writeAll becomes an IllegalStateException thrown to the sender.
        if (!channel.writeAll(sendBuffer)) {
            error(name + decrypt(-1903136400 - -18957, 1903136400 - 20287, key))
        }
    }

    override fun adviseFrames(lifetime: Lifetime, handler: (Frame) -> Unit) {
        frames.advise(lifetime, handler)
    }

    override fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit) {
        errors.advise(lifetime, handler)
    }

    override fun start() {
        val key = 74378882430299L.toInt()

        if (Log.logger.isTraceEnabled) {
            Log.logger.trace(name + decrypt(1361161950 + 28811, 1361161950 + (-16593).toChar().code, key))
        }

        // Starting on a closed channel throws before any thread is created.
        if (!channel.isOpen) {
            error(name + decrypt(1361161950 + 28810, -1361161950 - 29853, key) + channel + decrypt(1361161950 + 28813, -1361161950 - 32148, key))
        }

        val newReaderThread = Thread { readLoop() }.apply {
            this.name = decrypt(1361161950 + 28812, -1361161950 - 26464, key) + channelName
            // As a daemon, the reader never keeps the JVM alive on its own.
            isDaemon = true
            start()
        }

        // getAndSet registers the new thread; if one was already registered, start throws.
        if (readerThread.getAndSet(newReaderThread) != null) {
            error(name + decrypt(1361161950 + 28823, -1361161950 + -(-23523).toChar().code, key))
        }
    }

    override suspend fun receive(): Frame? {
        // Pull mode is rejected while start's reader thread owns the channel.
        require(readerThread.get() == null) { decrypt(-268562430 - 18579, -268562430 - 28001, 72263093349696L.toInt()) }

        // The blocking reads run on the IO dispatcher; null means the channel is closed or the
        // header could not be read.
        return withContext(Dispatchers.IO) {
            readFrame()
        }
    }

    private fun readFrame(): Frame? {
        val key = 134790976041196L.toInt()

        // A closed channel ends the stream with null rather than an exception.
        if (!channel.isOpen) {
            Log.logger.warn(name + decrypt(-2017429440 - -(-7552).toChar().code, 2017429440 - (-4347).toChar().code, key))
            return null
        }

        val readBuffer = readBuffers.get()
        readBuffer.rewind()

        val sizeSlice = readBuffer.slice()
        // The slice starts at byte 0 with limit 4, so readAll fills exactly the header.
        sizeSlice.limit(HEADER_SIZE)

        val sizeRead = channel.readAll(sizeSlice)
        // A failed header read ends the stream with null; a failed payload read throws further
        // down.
        if (!sizeRead) {
            Log.logger.warn(name + decrypt(-2017429440 - -(-7551).toChar().code, -2017429440 - -(-23996).toChar().code, key))
            return null
        }

        readBuffer.rewind()
        // getInt reads the big-endian size from bytes 0..3 of the thread buffer.
        val size = readBuffer.int

        // Negative sizes and sizes above 300,000,000 throw before any allocation.
        if (size < 0) {
            error(name + decrypt(-2017429440 - -(-7546).toChar().code, -2017429440 - -(-24392).toChar().code, key) + size)
        }

        if (size > 300_000_000) {
            error(name + decrypt(-2017429440 - -(-7545).toChar().code, 2017429440 - (-7118).toChar().code, key) + size + decrypt(-2017429440 - -(-7548).toChar().code, 2017429440 - (-302).toChar().code, key))
        }

        // Small payloads overwrite the header bytes in the thread buffer; for example, 100 bytes
        // land in 0..99, while 70000 bytes get a new buffer.
        val useCachedBuffer = size <= BUFFER_SIZE

        val payloadBuffer = if (useCachedBuffer) {
            readBuffer.rewind()
            readBuffer
        } else {
            ByteBuffer.allocate(size)
        }
        val payloadSlice = payloadBuffer.slice()
        // Limiting the slice to the size stops readAll at this frame's end, leaving the next
        // frame's header unread.
        payloadSlice.limit(size)

        val payloadRead = channel.readAll(payloadSlice)
        if (!payloadRead) {
            error(name + decrypt(-2017429440 - -(-7542).toChar().code, -2017429440 - -(-1661).toChar().code, key) + size)
        }

        payloadBuffer.rewind()
        // The frame buffer starts at byte 0 and spans exactly the payload, whichever buffer held
        // it.
        val frameBuffer = payloadBuffer.slice()
        frameBuffer.limit(size)

        if (Log.logger.isTraceEnabled) {
            Log.logger.trace(name + decrypt(-2017429440 - -(-7541).toChar().code, 2017429440 - (-2213).toChar().code, key) + size)
        }

        return ConnectionEventFactory.read(frameBuffer)
    }

    /**
     * getAndSet(null) lets only one caller join a given thread, and afterwards receive is allowed
     * again.
     */
    private fun stopReader() {
        Log.logger.info(name + decrypt(-319286520 + -(-13179).toChar().code, 319417590 - (-2980).toChar().code, 112545642376359L.toInt()))
        val readerThread = this.readerThread.getAndSet(null)
        if (readerThread != null) {
            ThreadUtil.gracefullyJoinThread(readerThread)
        }
    }

    /**
     * Runs on the thread created by start, reading frames until the channel closes or a read
     * returns null, and then closes the channel.
     */
    private fun readLoop() {
        val key = 126137682656943L.toInt()
        try {
            Log.logger.info(name + decrypt(1211873220 + 7369, 1211873220 + 16861, key))
            while (channel.isOpen) {
                val frame = readFrame()
                if (frame == null) {
                    Log.logger.info(name + decrypt(1211873220 + 7368, 1211873220 + 5272, key))
                    break
                }
                // Handlers run synchronously, so the next read waits until every handler returns.
                frames.fire(frame)
            }
            Log.logger.info(name + decrypt(1211873220 + 7371, 1211873220 + 2563, key) + channel.hashCode() + decrypt(1211873220 + 7370, -1211873220 - -1186, key) + channel.isOpen + "")

            // After a normal end of the loop, the thread waits 500 ms before the close below.
            Thread.sleep(500)
        } catch (ex: ClosedByInterruptException) {
            Log.logger.info(name + decrypt(1211873220 + 7405, -1211873220 - -6084, key))
        } catch (ex: InterruptedException) {
            Log.logger.info(name + decrypt(1211873220 + 7404, 1211873220 + 17169, key))
        } catch (ex: ClosedChannelException) {
            Log.logger.info(name + decrypt(1211873220 + 7407, 1211873220 - 4529, key))
        } catch (ex: NeedsReadException) {
            Log.logger.info(name + decrypt(1211873220 + 7406, -1211873220 - -1713, key))
        } catch (t: Throwable) {
            Log.logger.info(name + decrypt(1211873220 + 7409, -1211873220 - -4286, key) + t.message)
            // A throwable with a null message, or one containing the decoded text, is only logged
            // and not fired.
            val hasMessage = t.message != null && !t.message!!.contains(decrypt(1211873220 + 7408, 1211873220 - 4059, key))
            if (hasMessage) {
                // Throwables that are not IOExceptions also get an error-level log with their
                // stack trace.
                if (t !is IOException) {
                    Log.logger.error(name + decrypt(1211873220 + 7411, 1211873220 - 9640, key) + t.message, t)
                }
                Log.logger.info(name + decrypt(1211873220 + 7410, -1211873220 - -2548, key) + t.message)

                errors.fire(t)
            }
        }
        // Reached on every exit path of the loop above, so the reader always closes the channel;
        // failures while closing are swallowed.
        try {
            Log.logger.info(name + decrypt(1211873220 + 7413, 1211873220 + 14120, key) + channel.hashCode() + decrypt(1211873220 + 7412, 1211873220 - 8435, key) + channel.isOpen + decrypt(1211873220 + 7415, 1211873220 + 14618, key) + channel.hashCode() + "")
            channel.close()
        } catch (t: Throwable) {
            // errors while closing are ignored
        }
    }
}
