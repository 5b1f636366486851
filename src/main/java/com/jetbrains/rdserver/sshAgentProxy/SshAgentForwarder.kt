/*
 * Runs a local SSH agent endpoint, a Unix domain socket or a Windows named pipe, on a background
 * daemon thread. It answers agent-protocol messages by calling a remote SshAgentConnection.
 * start() launches the thread and suspends until the endpoint has opened or failed to open. The
 * thread then serves clients one at a time, reading length-prefixed requests and writing
 * length-prefixed replies. Identity listing and signing are sent to the remote connection,
 * extension requests get a failure reply, and other codes get an empty reply body. Lifetime
 * termination calls close(), and the thread's finally block closes the IPC and runs cleanup.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException

import kotlin.concurrent.thread

import kotlinx.coroutines.CompletableDeferred

import org.jetbrains.annotations.TestOnly

// Forwards SSH agent requests received over a local IPC endpoint to the remote agent connection
class SshAgentForwarder(
    val lifetime: Lifetime,
    private val sshRemoteAgentProxy: SshAgentConnection,
    private val ipcKeyToReuse: String?,
) {
    /**
     * The companion holds the string tables and the IPC factory, and every forwarder instance
     * shares them.
     */
    companion object {
        // Substitution table used when decoding the string table entries
        private val keyTable = intArrayOf(
            72, 56, 59, 76, 58, 36, 9, 39, 173, 238, 187, 95, 181, 110, 188, 195,
            55, 154, 2, 86, 145, 34, 247, 25, 199, 207, 31, 178, 231, 152, 237, 93,
            122, 60, 160, 166, 117, 48, 150, 15, 131, 208, 49, 174, 230, 200, 198, 1,
            143, 125, 165, 96, 92, 148, 77, 212, 135, 219, 67, 61, 129, 227, 222, 97,
            234, 228, 236, 224, 38, 170, 45, 157, 18, 147, 85, 163, 16, 151, 23, 81,
            144, 216, 42, 185, 167, 134, 213, 254, 242, 8, 104, 43, 7, 69, 22, 191,
            141, 225, 161, 239, 26, 130, 221, 73, 52, 172, 101, 14, 109, 29, 10, 164,
            217, 250, 196, 123, 118, 177, 63, 124, 229, 94, 244, 62, 158, 218, 156, 149,
            126, 180, 192, 75, 106, 183, 211, 47, 119, 232, 153, 142, 107, 162, 209, 168,
            155, 24, 57, 132, 193, 98, 252, 240, 79, 201, 11, 53, 66, 204, 51, 5,
            105, 27, 226, 46, 184, 6, 99, 116, 100, 133, 70, 30, 21, 249, 189, 175,
            102, 78, 245, 83, 176, 190, 121, 233, 241, 251, 87, 171, 120, 71, 136, 202,
            235, 114, 89, 103, 182, 37, 214, 138, 32, 40, 74, 243, 255, 223, 137, 140,
            82, 248, 50, 246, 3, 127, 20, 186, 65, 215, 80, 41, 28, 84, 169, 206,
            33, 13, 194, 128, 68, 64, 159, 112, 91, 19, 35, 146, 253, 205, 90, 54,
            197, 115, 12, 179, 4, 0, 139, 44, 111, 108, 203, 220, 210, 113, 17, 88,
        )

        /**
         * encodedStrings is filled once when the class initializes, and decodedStrings is a cache
         * with the same 34 slots; a slot stays null until decodeString first fills it.
         */
        private val encodedStrings: Array<String?> = loadEncodedStrings()
        private val decodedStrings: Array<String?> = arrayOfNulls(34)

        private val logger = Logger.getInstance(SshAgentForwarder::class.java)

        /**
         * The factory is chosen once, at class initialization. On an OS that is neither Unix nor
         * Windows, error() throws there, so class initialization fails before any forwarder can be
         * built.
         */
        val ipcFactory: SshAgentIpcFactory = when {
            SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
            SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
            else -> error(decodeString(-316459794, 316450661, 56830690806713L.toInt()))
        }

        // Splits the packed data into length-prefixed chunks and unmasks each of them
        private fun loadEncodedStrings(): Array<String?> {
            // The 34 slots here must match the size of decodedStrings, because decodeString
            // indexes both arrays with the same slot.
            val strings = arrayOfNulls<String>(34)
            val charKeys = intArrayOf(101, 91, 14, 26, 76, 1, 125)
            var count = 0
            var data = ""
            var dataLength = data.length
            // Each pass starts with a fixed first chunk length and XOR key; later chunk lengths
            // are read from the data itself.
            var chunkLength = 8
            var position = -1
            var xorKey = 59
            var lastPart = false
            while (true) {
                // position starts at -1, so this increment makes the first chunk begin at 0. On
                // later iterations the same increment steps over the length character that
                // separates two chunks.
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // Each char is XORed with the pass key combined with a char key that repeats
                    // every 7 positions, so index 7 reuses charKeys[0].
                    chars[index] = (chars[index].code xor (xorKey xor charKeys[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    // After a chunk, position points at a length character whose code gives the
                    // size of the next chunk.
                    chunkLength = data[position].code
                    continue
                }
                if (lastPart) {
                    break
                }
                // When the first pass runs out of data, a second pass starts with its own initial
                // chunk length (16) and key (72). lastPart stops the loop once that pass ends too.
                data = ""
                dataLength = data.length
                chunkLength = 16
                position = -1
                xorKey = 72
                lastPart = true
            }
            return strings
        }

        // Decodes an entry of the string table once and caches the result
        private fun decodeString(first: Int, second: Int, key: Int): String {
            // The slot is derived from first and key, masked to 16 bits. It must land in 0..33, or
            // the array access below throws.
            val slot = (first xor key xor 0x7f76) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The starting shift is looked up in keyTable using the low byte of the entry's
                // first char.
                val shift = keyTable[chars[0].code and 0xff]
                val mixed = second xor key
                // Subtracting the shift can go negative, so 256 is added to wrap it into a byte
                // range. For example, a low byte of 50 with shift 200 gives -150 + 256 = 106.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each char, its key is
                // rotated right by 3 within 8 bits and XORed with the char just produced. For
                // example, 9 rotates to 33, so each output char feeds the key for the next char of
                // the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    }
                    else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The result is cached in decodedStrings, so each slot is decoded at most once and
                // later calls return the cached string.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }

    init {
        // Exceptions thrown by close() are caught and logged here, so they never escape the
        // termination callback.
        lifetime.onTermination {
            kotlin.runCatching { close() }.getOrLogException(logger)
        }
    }

    /**
     * The thread is created but not started. It is a daemon thread, so it does not keep the JVM
     * alive, and start() is what launches it. The catch below only handles what escapes
     * startForwarding's own handlers, such as an exception thrown from its finally block.
     */
    private val forwardingThread: Thread = thread(start = false, isDaemon = true,
                                                  name = decodeString(2142289808, 2142295483, 121210414350564L.toInt())) {
        try {
            startForwarding()
        }
        catch (t: Throwable) {
            logger.error(decodeString(-894878273, 894873480, 51719101301462L.toInt()), t)
        }
    }

    /**
     * This is completed once the IPC opens, or completed exceptionally if opening fails. After the
     * first completion, later completeExceptionally calls have no effect, so start() only ever
     * reports failures that happen before the endpoint opens.
     */
    private val agentStarted = CompletableDeferred<Unit>()

    val ipcKey: String by lazy {
        // A requested key is reused only when it is non-null and the factory reports that no
        // endpoint with that key exists. Otherwise a fresh key is generated. The value is computed
        // on first access, normally when agentIpc is created.
        if (ipcKeyToReuse == null || ipcFactory.exists(ipcKeyToReuse)) {
            ipcFactory.generateKey()
        }
        else {
            ipcKeyToReuse
        }
    }

    /**
     * Reading this property creates the IPC through the lazy delegate if it does not exist yet.
     */
    @get:TestOnly
    val sshAgentIpc: SshAgentIpc
        get() = agentIpc

    // SshAgentIpc is lazy initialised
    private val agentIpc : SshAgentIpc by lazy {
        // The IPC is created on first use. That first use may be in startForwarding, in close(),
        // or in the test getter.
        ipcFactory.create(ipcKey)
    }

    private fun startForwarding() {
        val stringKey = 29142161340921L.toInt()
        try {
            // If open throws, the catch blocks below complete agentStarted exceptionally, which
            // makes start() rethrow the failure.
            agentIpc.open()

            agentStarted.complete(Unit)
            logger.info(decodeString(808240780, 808231429, stringKey))

            // Clients are served one at a time. A new accept only happens after the previous
            // client's message loop has ended.
            while (lifetime.isAlive && agentIpc.isOpen()) {
                try {
                    // use closes the client's streams when processAcceptedIPC returns or throws.
                    agentIpc.accept().use { streams ->
                        logger.info(decodeString(808240779, -808228732, stringKey))
                        try {
                            processAcceptedIPC(streams)
                        }
                        // rethrown so that the accept loop stops
                        catch (ex: ClosedChannelException) {
                            throw ex
                        }
                        catch (t: Throwable) {
                            // Any other failure is logged, and the loop goes on to accept the next
                            // client.
                            logger.error(decodeString(808240778, 808240575, stringKey), t)
                        }
                    }
                }
                catch (ex: ClosedChannelException) {
                    // A ClosedChannelException ends the accept loop, whether accept threw it or a
                    // client handler rethrew it.
                    logger.info(decodeString(808240777, 808230866, stringKey) + agentIpc.key +
                                decodeString(808240776, 808224721, stringKey) + ex.message)
                    break
                }
            }
        }
        catch (ex: IOException) {
            agentStarted.completeExceptionally(ex)
            logger.error(decodeString(808240772, -808252380, stringKey), ex)
        }
        catch (t: Throwable) {
            agentStarted.completeExceptionally(t)
            logger.error(decodeString(808240768, 808237304, stringKey), t)
        }
        finally {
            // The finally block runs on every exit path. It closes the IPC, then runs cleanup, and
            // a cleanup failure is only logged as a warning.
            try {
                agentIpc.close()
            } catch (e: IOException) {
                logger.error(decodeString(808240771, -808226612, stringKey), e)
            }
            logger.trace(decodeString(808240770, 808231099, stringKey) + agentIpc.key)
            kotlin.runCatching { agentIpc.cleanup() }.onFailure { e -> logger.warn(decodeString(808240769, -808223754, stringKey) + e.message) }
        }
    }

    /**
     * Each frame is a 4-byte big-endian length followed by that many bytes. For example, 00 00 00
     * 05 is followed by a 5-byte message.
     */
    private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
        val stringKey = 59364381946571L.toInt()
        val usedInp: DataInputStream = DataInputStream(streams.inputStream)

        usedInp.use { inp ->
            val usedOutp: DataOutputStream = DataOutputStream(streams.outputStream)

            usedOutp.use { outp ->
                try {
                    // One connection may carry many requests. The loop only ends on an exception,
                    // normally EOF when the client disconnects.
                    while (true) {
                        val requestSize = inp.readInt()
                        if (logger.isTraceEnabled) {
                            logger.trace(decodeString(-656044627, -656042836, stringKey) + requestSize)
                        }
                        // A negative size makes readNBytes throw, which the Throwable branch logs
                        // before ending this client. If the stream ends early, readNBytes returns
                        // fewer bytes; reads inside processIncomingMessage then hit EOFException
                        // and reach the EOF branch.
                        val requestContent = inp.readNBytes(requestSize)
                        
                        // Create an input stream for the message content
                        val messageInputStream = DataInputStream(ByteArrayInputStream(requestContent))
                        // Each request is parsed from its own buffer. If a handler reads less than
                        // the whole message, the leftover bytes are dropped and the next frame
                        // still starts at the right place.
                        messageInputStream.use {
                            processIncomingMessage(messageInputStream, outp)
                        }
                    }
                } catch (e: EOFException) {
                    logger.info(decodeString(-656044628, -656019654, stringKey))
                } catch (e: ClosedChannelException) {
                    logger.info(decodeString(-656044625, 656021793, stringKey))
                    // The exception is rethrown so that startForwarding stops accepting clients.
                    throw e
                } catch (t: Throwable) {
                    logger.error(decodeString(-656044626, 656037125, stringKey), t)
                }
            }
        }
    }


    private fun processIncomingMessage(
        incomingMessageStream: DataInputStream,
        dataOutputStream: DataOutputStream,
    ) {
        val stringKey = 108762095084354L.toInt()
        // The first byte of the message selects the handler. The reply is built in memory so that
        // its length is known before it is written.
        val messageCode = incomingMessageStream.readByte()

        val responseByteArrayStream = ByteArrayOutputStream()
        val responseDataStream = DataOutputStream(responseByteArrayStream)

        when (messageCode) {
            SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(638229536, 638234389, stringKey))
                }

                // The extension name is read only to be logged, and the reply is always a single
                // failure byte.
                val extension = String(incomingMessageStream.readNBytes(incomingMessageStream.readInt()))
                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(638229537, -638232277, stringKey) + extension)
                }
                responseDataStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
            }

            SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(638229538, 638225992, stringKey))
                }

                val identities = try {
                    sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.requesterProcessInfo))
                } catch (t: Throwable) {
                    logger.warn(decodeString(638229539, 638253432, stringKey), t)
                    // If the remote call fails, the client gets an answer with zero identities
                    // rather than a failure code.
                    emptyList()
                }

                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(638229548, 638249496, stringKey))
                }

                // The reply holds the code byte and an identity count. Then, for each identity, it
                // holds the blob length and bytes, followed by the comment length and bytes. For
                // example, one identity with a 51-byte blob and a 4-byte comment gives
                // 1+4+4+51+4+4 = 68 bytes, framed as 00 00 00 44.
                responseDataStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
                responseDataStream.writeInt(identities.size)
                identities.forEach { it ->
                    val (keyBlob, comment) = it
                    responseDataStream.writeInt(keyBlob.size)
                    responseDataStream.write(keyBlob)

                    responseDataStream.writeInt(comment.size)
                    responseDataStream.write(comment)
                }
            }

            SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(638229549, -638250463, stringKey))

                }
                // The sign request fields are read in this order: key blob, data to sign, and
                // flags.
                val keyBlobLength = incomingMessageStream.readInt()
                val keyBlob = incomingMessageStream.readNBytes(keyBlobLength)

                val dataLength = incomingMessageStream.readInt()
                val data = incomingMessageStream.readNBytes(dataLength)

                // toUInt keeps the bit pattern of the flags, so -1 becomes 4294967295.
                val flags = incomingMessageStream.readInt().toUInt()
                // Exceptions from sign are not caught here. They reach processAcceptedIPC's
                // Throwable branch, which logs the error and ends the client connection without
                // sending a reply.
                val result = sshRemoteAgentProxy.sign(
                    SignRequestArg(
                        keyBlob,
                        data,
                        flags,
                        agentIpc.requesterProcessInfo,
                        null
                    )
                )

                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(638229550, -638251531, stringKey))
                }
                // If the result is neither of these two types, nothing is written and the reply
                // body is empty.
                if (result is SuccessSignRequestResult) {
                    if (logger.isTraceEnabled) {
                        logger.trace(decodeString(638229551, 638252339, stringKey))
                    }
                    responseDataStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
                    responseDataStream.writeInt(result.signature.size)
                    responseDataStream.write(result.signature)
                }
                else if (result is FailureSignRequestResult) {
                    if (logger.isTraceEnabled) {
                        logger.trace(decodeString(638229544, -638230170, stringKey))
                    }
                    responseDataStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
                }
            }

            else -> {
                // An unknown code leaves the body empty, so the client receives a frame of four
                // zero bytes.
                if (logger.isTraceEnabled) {
                    logger.trace(decodeString(638229545, 638232346, stringKey) + messageCode)
                }
            }
        }

        val bytes = responseByteArrayStream.toByteArray()

        // The length prefix is written before the body, matching the framing that
        // processAcceptedIPC reads.
        dataOutputStream.writeInt(bytes.size)
        dataOutputStream.write(bytes)
    }

    suspend fun start() {
        val stringKey = 71338991127718L.toInt()
        // The require only rejects a thread that is still running. Calling start a second time
        // after the thread has finished gets past this check, but Thread.start on a used thread
        // throws IllegalThreadStateException.
        require(!forwardingThread.isAlive) { decodeString(-415632434, 415636794, stringKey) }
        forwardingThread.start()
        // This suspends until the endpoint is open, or rethrows the failure to open it.
        agentStarted.await()
    }

    fun waitFor(timeoutMs: Long) {
        // As with Thread.join, a timeout of 0 waits until the thread ends.
        forwardingThread.join(timeoutMs)
    }

    fun isAlive(): Boolean = forwardingThread.isAlive

    @Throws(IOException::class)
    fun close() {
        // This uses the same lazy IPC as the thread, so calling it before the IPC exists creates
        // the IPC first and then closes it.
        agentIpc.close()
    }
}
