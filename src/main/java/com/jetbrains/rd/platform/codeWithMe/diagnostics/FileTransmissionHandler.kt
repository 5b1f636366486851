/*
 * Moves files between the two ends of a protocol model, one session per transfer request.
 * sendFileAsync and receiveFileAsync each store a pending future keyed by the request. When a
 * session for that request appears in the model's session map, handleSessionView takes the future
 * out and starts a send or receive loop. The model's experimental flag picks the loop for each
 * session: classic mode sends one chunk per acknowledgement, while experimental mode streams
 * packets on a single-thread IO scheduler and pauses when the bytes acknowledged fall too far
 * behind. Each loop completes its future at end of file, fails it on error, or cancels it when the
 * session lifetime ends.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.remoteDev.util.onTerminationOrNowSafe
import com.jetbrains.rd.framework.protocolOrThrow
import com.jetbrains.rd.ide.model.FileTransmissionChunk
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.FileTransmissionSession
import com.jetbrains.rd.platform.protocol.asRdDispatcher
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rd.util.threading.asRdScheduler
import com.jetbrains.rdserver.clipboard.sanitiseRemoteFileNameSegment
import kotlinx.coroutines.future.await
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities

/**
 * The lifetime bounds the session view set up in init and the remote calls made by fetchFile.
 */
class FileTransmissionHandler(private val lifetime: Lifetime, private val transmissionModel: FileTransmissionModel) : FileTransmission {

    /**
     * Futures waiting for their session to appear. handleSessionView removes the entry when the
     * session shows up, so each request is served at most once; cleanUpTransmissionMetadata also
     * removes it when no session ever arrives.
     */
    private val filesToReceive = ConcurrentHashMap<FileTransmissionRequest, CompletableFuture<File>>()
    /**
     * Files to send with the future to finish for each. Nothing here adds a session to the model;
     * the entry only waits until a session with an equal request appears in the map.
     */
    private val filesToSend = ConcurrentHashMap<FileTransmissionRequest, Pair<File, CompletableFuture<Unit>>>()

    /**
     * A pool with no core threads and at most one thread, which exits after a minute idle, wrapped
     * so queued tasks run one at a time in submission order. The experimental loops rely on this
     * order so that a cancellation queued behind a packet or chunk runs after it.
     */
    private val ioScheduler: IScheduler by lazy {
        ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES, LinkedBlockingQueue()).asRdScheduler(ExecutionOrder.Sequential)
    }

    init {
        // The callback runs for each session put into the map and gets a lifetime that ends when
        // that entry is removed, so removing a request from sessions is what stops its transfer
        // loop.
        transmissionModel.sessions.view(lifetime) { sessionLt, request, session ->
            handleSessionView(sessionLt, request, session)
        }
    }

    /**
     * An unset or false flag selects classic mode.
     */
    private fun isExperimentalMode(): Boolean {
        return transmissionModel.experimentalMode.valueOrNull == true
    }

    /**
     * Chunk size in bytes for classic mode: the model value in KB, 512 when unset, clamped to
     * 1..1024 KB. For example, 2000 becomes 1024 × 1024 = 1,048,576 bytes, and 0 becomes 1024
     * bytes.
     */
    private fun getChunkSize(): Int {
        return (transmissionModel.chunkSizeKB.valueOrNull ?: 512).coerceIn(1, 1024) * 1024
    }

    /**
     * Packet size in bytes for experimental mode: 16 KB when unset, that is 16,384 bytes, clamped
     * to 1..1024 KB.
     */
    private fun getPacketSize(): Int {
        return (transmissionModel.packetSizeKB.valueOrNull ?: 16).coerceIn(1, 1024) * 1024
    }

    /**
     * Acknowledgement window in bytes for experimental mode: 1024 KB (1,048,576 bytes) when unset,
     * clamped to 128..16384 KB, returned as Long so it can be compared with the Long byte
     * counters.
     */
    private fun getAckSize(): Long {
        return (transmissionModel.ackSizeKB.valueOrNull ?: 1024).coerceIn(128, 16384) * 1024L
    }

    /**
     * Classic send: opens the file, sends the first chunk at once, then sends one more chunk each
     * time the receiver fires ack. At end of file it sends an empty chunk flagged eof, closes the
     * stream and completes the future. A read failure is sent to the receiver as an eof chunk
     * carrying an error text.
     */
    private fun handleSend(
        sessionLt: Lifetime,
        session: FileTransmissionSession,
        request: FileTransmissionRequest,
        fileToSend: File,
        onFileSent: CompletableFuture<Unit>,
    ) {
        // If opening fails, the helper sends an error chunk, fails the future and returns null, so
        // the method returns early; the close step is empty because no stream exists yet.
        val stream = handleSendCatchAndTerminateSession(session, onFileSent, {
            val stream = fileToSend.inputStream()
            sessionLt.onTermination(stream)
            stream
        }) { } ?: return

        // One buffer serves every read, so each chunk sends copyOf(bytesRead); without the copy,
        // the next read would overwrite bytes already passed to fire.
        val buffer = ByteArray(getChunkSize())

        fun sendNext(): Boolean {
            val hasNext = handleSendCatchAndTerminateSession(session, onFileSent, {
                val bytesRead = stream.read(buffer)
                if (bytesRead >= 0) {
                    session.chunk.fire(FileTransmissionChunk(buffer.copyOf(bytesRead), false, null))
                    true
                } else {
                    // The empty eof chunk with a null error is what lets the receiver complete
                    // successfully.
                    session.chunk.fire(FileTransmissionChunk(ByteArray(0), true, null))
                    runLoggingErrors(decryptString(-1130060897, -1130041203, 85428029568709L.toInt())) { stream.close() }
                    onFileSent.complete(Unit)
                    false
                }
            }) {
                // On a read failure the stream is closed here, because the loop stops and no later
                // end-of-file branch will close it.
                runLoggingErrors(decryptString(-1148496280, 1148496534, 118516476068656L.toInt())) { stream.close() }
            } ?: return false

            return hasNext
        }

        // When the first read already reached end of file or failed, sendNext returns false and no
        // ack listener is added.
        if (sendNext()) {
            // send the next chunk each time the previous one is acknowledged
            session.ack.advise(sessionLt) { sendNext() }
        }

        // Fires when the session is removed. After a successful complete, completeExceptionally
        // leaves the future unchanged, so only transfers still running end up cancelled.
        sessionLt.onTermination {
            LOG.debug(decryptString(-941599167, 941613142, 4639506285351L.toInt()) + request +
                      decryptString(-941599168, -941594348, 4639506285351L.toInt()) + fileToSend)
            onFileSent.completeExceptionally(CancellationException())
        }
    }

    /**
     * Classic receive: writes each chunk to a temp file and fires ack after each non-final chunk,
     * which makes the sender read the next one. The eof chunk completes or fails the future and
     * then removes the session, which ends sessionLt and so closes the stream.
     */
    private fun handleReceive(
        sessionLt: Lifetime,
        session: FileTransmissionSession,
        request: FileTransmissionRequest,
        onFileReceived: CompletableFuture<File>
    ) {
        // The temp file name starts with the sanitised remote name, and the last argument asks for
        // the file to be removed when the process exits.
        val tempFile = FileUtil.createTempFile(sanitiseFileName(request.name),
                                               decryptString(-1163530613, 1163535010, 114139919449039L.toInt()), true)

        val stream = tempFile.outputStream()
        // Chunks are handled on the protocol's background scheduler, so disk writes happen away
        // from the protocol's own scheduler.
        session.chunk.adviseOn(sessionLt, session.protocolOrThrow.scheduler.asRdDispatcher.backgroundScheduler) { chunk ->
            stream.write(chunk.bytes)
            // The eof chunk's bytes are written before this check, so any final bytes it carries
            // are kept.
            if (chunk.eof) {
                val error = chunk.error
                LOG.debug(decryptString(-273479924, -273471952, 43452457587305L.toInt()) + error)
                when (error) {
                    null -> onFileReceived.complete(tempFile)
                    else -> {
                        // try clean up partial file
                        CompletableFuture.runAsync {
                            // The partial file is deleted on the common pool, away from the chunk
                            // handler; a failed delete is only logged.
                            runLoggingErrors(decryptString(-1857884528, 1857884782, 79527472364488L.toInt())) { tempFile.delete() }
                        }
                        onFileReceived.completeExceptionally(IllegalStateException(
                            decryptString(-273479925, 273478871, 43452457587305L.toInt()) + error))
                    }
                }
                // The session map is changed on the protocol scheduler; invokeOrQueue runs the
                // removal at once when already on that scheduler and queues it otherwise.
                transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
                    transmissionModel.sessions.remove(request)
                }
            } else {
                // One ack per written chunk drives the sender's next read.
                session.ack.fire(Unit)
            }
        }

        // Closing the stream waits for this termination, even after eof. For a finished transfer
        // the cancellation has no effect, because the future is already complete.
        sessionLt.onTerminationOrNowSafe {
            LOG.debug(decryptString(1945587134, -1945573055, 71023928596701L.toInt()) + request)
            runLoggingErrors(decryptString(1945587077, -1945587333, 71023928596701L.toInt())) { stream.close() }
            onFileReceived.completeExceptionally(CancellationException())
        }
    }


    /**
     * Logs the request, creates the future the caller waits on, attaches a logging stage, and
     * stores the file for the session that will carry it. The returned future is the original one,
     * not the logging stage, so the caller sees the transfer result itself.
     */
    override fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> {
        LOG.info(decryptString(1952053130, 1952034783, 33193850200778L.toInt()) + request.name + " " + request.uuid +
                 decryptString(1952053131, -1952049746, 33193850200778L.toInt()) + file +
                 decryptString(1952053124, -1952036869, 33193850200778L.toInt()))
        return CompletableFuture<Unit>().apply {
            // handleAsync runs on the common pool after the future completes. Its own result is
            // discarded, so it only logs.
            handleAsync { res, exception ->
                if (exception != null) {
                    LOG.warn(decryptString(802536342, 802528665, 127203243863798L.toInt()) + request.name + " " + request.uuid +
                             decryptString(802536343, -802547891, 127203243863798L.toInt()) + exception.message, exception)
                } else {
                    LOG.info(decryptString(802536344, 802547844, 127203243863798L.toInt()) + request.name + " " + request.uuid +
                             decryptString(802536345, -802533936, 127203243863798L.toInt()))
                }
            }
            // The entry is stored from the calling thread. An equal request replaces an earlier
            // entry, and that earlier future is then not reachable from any session.
            filesToSend[request] = Pair(file, this)
        }
    }

    /**
     * Registers a receive future and creates the session for it, so the other end can start
     * sending into that session.
     */
    override fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> {
        LOG.info(decryptString(1894158979, 1894167233, 100161038125007L.toInt()) + request.name +
                 decryptString(1894158978, 1894155397, 100161038125007L.toInt()))

        return CompletableFuture<File>().apply {
            handleAsync { res, exception ->
                if (exception != null) {
                    LOG.warn(decryptString(-618322530, 618309416, 72787429077234L.toInt()) + request.name + " " + request.uuid +
                             decryptString(-618322529, -618331047, 72787429077234L.toInt()) + exception.message, exception)
                } else {
                    LOG.info(decryptString(-618322536, 618313431, 72787429077234L.toInt()) + request.name + " " + request.uuid)
                }
            }

            // Both steps run in this order on the protocol scheduler. The future is therefore in
            // filesToReceive before adding the session triggers the view callback that looks it
            // up.
            transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
                filesToReceive[request] = this
                transmissionModel.sessions[request] = FileTransmissionSession()
            }
        }
    }

    /**
     * Waits for the file; a CancellationException means the coroutine was cancelled or the session
     * ended, and it yields null after removing the session and pending entry. Other failures
     * propagate to the caller.
     */
    suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File? {
        return try {
            receiveFileAsync(request).await()
        } catch (e: CancellationException) {
            cleanUpTransmissionMetadata(request)
            null
        }
    }

    /**
     * Asks the remote side to start sending the file at the given path, then receives it. A null
     * request means the remote side gave none, and the call returns null. Any receive failure is
     * logged at debug level and also yields null.
     */
    override suspend fun fetchFile(remoteFileSystemIndependentPath: String): File? {
        val request = transmissionModel.fetchFile.startSuspending(lifetime, remoteFileSystemIndependentPath)
        if (request == null) {
            Logger.getInstance(FileTransmissionHandler::class.java).warn(
                decryptString(-380428198, -380423295, 79908246959374L.toInt()) + remoteFileSystemIndependentPath +
                decryptString(-380428197, -380408802, 79908246959374L.toInt()))
            return null
        }

        // Metadata is cleaned up on both success and failure, so the session and the pending entry
        // never outlive this call.
        val file = runCatching { receiveFileAsync(request).await() }.onFailure { exception ->
            Logger.getInstance(FileTransmissionHandler::class.java).debug(
                decryptString(-380428218, 380404165, 79908246959374L.toInt()) + remoteFileSystemIndependentPath, exception)
            cleanUpTransmissionMetadata(request)
        }.onSuccess { received ->
            Logger.getInstance(FileTransmissionHandler::class.java).debug(
                decryptString(-380428200, -380434676, 79908246959374L.toInt()) + remoteFileSystemIndependentPath +
                decryptString(-380428199, -380413966, 79908246959374L.toInt()) + received)
            cleanUpTransmissionMetadata(request)
        }.getOrNull()

        return file
    }

    /**
     * The session removal is queued on the protocol scheduler, which ends the session lifetime.
     * The pending future is removed directly, which covers a session that never appeared.
     */
    private fun cleanUpTransmissionMetadata(request: FileTransmissionRequest) {
        transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
            transmissionModel.sessions.remove(request)
        }
        filesToReceive.remove(request)
    }

    /**
     * Experimental send: packets are read and fired on ioScheduler, and the next packet is
     * scheduled through the Swing event thread. Sending pauses while the bytes sent exceed the
     * receiver's acknowledged length by more than the ack window, and resumes when ackLength
     * changes.
     */
    private fun handleSendExperimental(
        sessionLt: Lifetime,
        session: FileTransmissionSession,
        fileToSend: File,
        onFileSent: CompletableFuture<Unit>
    ) {
        // Only an IOException from opening is reported to the receiver. Any other exception
        // propagates out of the session callback.
        val inputStream = handleSendExperimentalCatchAndTerminateSession(session, onFileSent) { fileToSend.inputStream() } ?: return
        sessionLt.onTermination(inputStream)
        // queued behind a packet being sent, like the receive side, so a sent end of file completes first
        sessionLt.onTermination { ioScheduler.queue { onFileSent.completeExceptionally(CancellationException()) } }

        val buffer = ByteArray(getPacketSize())
        // Bytes fired so far. It grows only inside the packet task on ioScheduler and is read by
        // the window check on the Swing thread.
        var sentLength = 0L

        // True when sending stopped because the window was full. The ackLength listener resumes
        // only in that state.
        var ackPending = false
        // Declared lateinit so the lambda can refer to itself and schedule the next round.
        lateinit var sendPacketIfPossible: () -> Unit

        // Window example with default sizes (1,048,576-byte window, 16,384-byte packets) and no
        // ack yet: after 64 packets the difference is exactly 1,048,576, which is not greater, so
        // a 65th goes; at 1,064,960 the check pauses sending until ackLength rises.
        sendPacketIfPossible = {
            ackPending = sentLength - session.ackLength.valueOrDefault(0L) > getAckSize()
            if (!ackPending) {
                ioScheduler.queue {
                    val hasNext = handleSendExperimentalSendPacket(inputStream, buffer, session, onFileSent) { sentLength += it }
                    if (hasNext) {
                        // Each sent packet schedules the next window check on the Swing event
                        // thread, so reads and fires on ioScheduler never run more than one at a
                        // time.
                        SwingUtilities.invokeLater { sendPacketIfPossible.invoke() }
                    } else {
                        // Reached at end of file and also after a failed read, since both make the
                        // packet step return false.
                        runLoggingErrors(decryptString(-1712207924, 1712208690, 127605190578836L.toInt())) { inputStream.close() }
                    }
                }
            }
        }

        session.ackLength.advise(sessionLt) {
            // Calling sendPacketIfPossible while not paused would start a second packet loop next
            // to the running one.
            if (ackPending) {
                // resume sending once the pending acknowledgement arrives
                sendPacketIfPossible.invoke()
            }
        }

        // Starts the first round. With ackLength unset, it is counted as 0.
        sendPacketIfPossible.invoke()
    }

    /**
     * Classic error path: any Throwable closes the stream, sends an eof chunk whose error is the
     * exception's class name joined to its message, fails the send future and returns null. On the
     * receiving side that error text deletes the partial file and fails its future.
     */
    private fun <R> handleSendCatchAndTerminateSession(
        session: FileTransmissionSession,
        onFileSent: CompletableFuture<Unit>,
        block: () -> R,
        closeStream: () -> Unit
    ): R? {
        return try {
            block.invoke()
        } catch (ex: Throwable) {
            closeStream()
            session.chunk.fire(FileTransmissionChunk(ByteArray(0), true,
                ex::class.java.name + decryptString(1844898451, 1844883038, 77844437368782L.toInt()) + ex.message))
            onFileSent.completeExceptionally(ex)
            null
        }
    }

    /**
     * Experimental error path: only IOException is caught. It sends an empty chunk with the
     * exception text, and the experimental receiver treats an empty chunk as the end of the
     * transfer and fails on the non-null error. Other exceptions propagate.
     */
    private fun <R> handleSendExperimentalCatchAndTerminateSession(
        session: FileTransmissionSession,
        onFileSent: CompletableFuture<Unit>,
        block: () -> R
    ): R? {
        return try {
            block.invoke()
        } catch (ex: IOException) {
            session.chunk.fire(FileTransmissionChunk(ByteArray(0), false, ex.toString()))
            onFileSent.completeExceptionally(ex)
            null
        }
    }

    /**
     * Returns true when a packet was fired and more may follow. It returns false at end of file or
     * after a caught IOException.
     */
    private fun handleSendExperimentalSendPacket(
        inputStream: FileInputStream,
        buffer: ByteArray,
        session: FileTransmissionSession,
        onFileSent: CompletableFuture<Unit>,
        addSent: (Long) -> Unit,
    ): Boolean {
        return handleSendExperimentalCatchAndTerminateSession(session, onFileSent) { ->
            val bytesRead = inputStream.read(buffer)
            if (bytesRead >= 0) {
                // send as usual
                session.chunk.fire(FileTransmissionChunk(buffer.copyOf(bytesRead), false, null))
                addSent(bytesRead.toLong())
                true
            } else {
                // In experimental mode the eof flag stays false; an empty byte array with no error
                // marks the end of the file.
                session.chunk.fire(FileTransmissionChunk(ByteArray(0), false, null))
                onFileSent.complete(Unit)
                false
            }
        } ?: return false
    }

    /**
     * Experimental receive: creates the temp file and stream, then writes chunks on ioScheduler
     * and raises ackLength as bytes land. An empty chunk closes the file, removes the session, and
     * completes or fails the future depending on its error text.
     */
    private fun handleReceiveExperimental(
        sessionLt: Lifetime,
        session: FileTransmissionSession,
        request: FileTransmissionRequest,
        onFileReceived: CompletableFuture<File>
    ) {
        // A failure to create the file or open the stream removes the session and fails the future
        // through the helper, and the early return leaves no chunk listener behind.
        val file = handleReceiveExperimentalCatchAndReportFailure(onFileReceived, this, request) {
            FileUtil.createTempFile(sanitiseFileName(request.name), decryptString(-2010995473, 2010990042, 99159920947591L.toInt()), true)
        } ?: return
        val stream = handleReceiveExperimentalCatchAndReportFailure(onFileReceived, this, request) {
            file.outputStream()
        } ?: return

        // Bytes written so far. It is touched only by chunk tasks on ioScheduler, which run one at
        // a time.
        var bytesWritten = 0L

        // On session end the future is cancelled and the stream closed. For a completed transfer
        // the cancel has no effect, because the future is already complete.
        sessionLt.onTerminationOrNowSafe {
            // queued behind a chunk being handled, so a received end of file completes first
            ioScheduler.queue {
                onFileReceived.completeExceptionally(CancellationException())
                stream.close()
            }
        }

        // Chunks are handled on ioScheduler in arrival order, one at a time.
        session.chunk.adviseOn(sessionLt, ioScheduler) { chunk ->
            val bytes = chunk.bytes
            if (bytes.isEmpty()) {
                // close stream
                handleReceiveExperimentalCatchAndReportFailure(onFileReceived, this, request) {
                    // The stream is closed before the future completes, so a caller reading the
                    // file sees all bytes written.
                    stream.close()

                    // now terminate session
                    handleReceiveExperimentalTerminateSession(this, request)

                    // A non-null error deletes the partial file and fails the future with the
                    // remote error text appended.
                    when (val error = chunk.error) {
                        null -> onFileReceived.complete(file)
                        else -> {
                            runLoggingErrors(decryptString(355721418, -355722188, 58097666913682L.toInt())) { file.delete() }
                            onFileReceived.completeExceptionally(IllegalStateException(
                                decryptString(355721444, -355704796, 58097666913682L.toInt()) + error))
                        }
                    }
                }
            } else {
                handleReceiveExperimentalCatchAndReportFailure(onFileReceived, this, request) {
                    stream.write(bytes)
                    bytesWritten += bytes.size

                    // update ack value
                    if (bytesWritten - session.ackLength.valueOrDefault(0L) >= getAckSize() / 2) {
                        // Ack example with the default 1,048,576-byte window: the threshold is
                        // 524,288 bytes, so with 16,384-byte packets ackLength is raised every 32
                        // packets. The acknowledged count then trails what was written by less
                        // than the sender's window.
                        session.ackLength.set(bytesWritten)
                    }
                }
            }
        }
    }

    /**
     * Runs one I/O step on the receive side. An IOException removes the session, fails the future
     * and yields null. Other exceptions propagate.
     */
    private fun <R> handleReceiveExperimentalCatchAndReportFailure(
        onFileReceived: CompletableFuture<File>,
        handler: FileTransmissionHandler,
        request: FileTransmissionRequest,
        block: () -> R
    ): R? {
        return try {
            block.invoke()
        } catch (e: IOException) {
            handleReceiveExperimentalTerminateSession(handler, request)
            onFileReceived.completeExceptionally(e)
            null
        }
    }

    /**
     * Uses queue rather than invokeOrQueue, so the removal always runs later on the protocol
     * scheduler, even when called from it.
     */
    private fun handleReceiveExperimentalTerminateSession(
        handler: FileTransmissionHandler,
        request: FileTransmissionRequest
    ) {
        handler.transmissionModel.protocolOrThrow.scheduler.queue {
            handler.transmissionModel.sessions.remove(request)
        }
    }

    /**
     * Sanitises the base name and the extension separately and joins them with no dot. The result
     * serves only as the temp file name prefix.
     */
    private fun sanitiseFileName(receivedFileName: String): kotlin.String {
        val baseName = FileUtilRt.getNameWithoutExtension(receivedFileName)
        val extension = FileUtilRt.getExtension(receivedFileName)

        return sanitiseRemoteFileNameSegment(baseName) + sanitiseRemoteFileNameSegment(extension)
    }

    /**
     * Dispatches a newly seen session to its pending future, checking receive before send. The
     * mode is read separately for each session. A session with neither kind of entry is logged as
     * an error and left unhandled.
     */
    private fun handleSessionView(sessionLt: Lifetime, request: FileTransmissionRequest, session: FileTransmissionSession) =
        when (val future = filesToReceive.remove(request)) {
            null -> when (val send = filesToSend.remove(request)) {
                null -> {
                    LOG.error(decryptString(248519835, 248523218, 128754281056708L.toInt()) + request.name +
                              decryptString(248519832, -248538280, 128754281056708L.toInt()) + request.uuid)
                }
                else -> {
                    val (file, onFileSent) = send
                    when {
                        !isExperimentalMode() -> handleSend(sessionLt, session, request, file, onFileSent)
                        else -> handleSendExperimental(sessionLt, session, file, onFileSent)
                    }
                }
            }
            else -> when {
                !isExperimentalMode() -> handleReceive(sessionLt, session, request, future)
                else -> handleReceiveExperimental(sessionLt, session, request, future)
            }
        }

    companion object {
        /**
         * Both arrays have 49 slots: the first holds the packed entries filled by init, and the
         * second caches each entry once decryptString has unpacked it.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // Unpacks the encoded string table: length-prefixed segments, each character XOR-masked.
            val strings = arrayOfNulls<String>(49)
            var count = 0
            var data = ""
            var dataLength = data.length
            var segmentLength = 8
            var offset = -1
            var mask = 10
            var lastBlock = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + segmentLength).toCharArray()
                for (j in chars.indices) {
                    // The per-position key repeats every 7 characters and is combined with the
                    // current block's mask.
                    val charKey = when (j % 7) {
                        0 -> 5
                        1 -> 106
                        2 -> 119
                        3 -> 68
                        4 -> 116
                        5 -> 65
                        else -> 53
                    }
                    chars[j] = (chars[j].code xor (mask xor charKey)).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += segmentLength
                // The character after each segment gives the next segment's length. The offset++
                // at the top of the loop steps past it before the substring is taken.
                if (offset < dataLength) {
                    segmentLength = data[offset].code
                } else if (!lastBlock) {
                    data = ""
                    dataLength = data.length
                    segmentLength = 5
                    offset = -1
                    mask = 116
                    lastBlock = true
                } else {
                    break
                }
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(49)
        }

        // Runs the action and reports any failure to the rd default error logger instead of rethrowing.
        private inline fun runLoggingErrors(prefix: String, action: () -> Unit) {
            val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
            try {
                action()
            } catch (e: Throwable) {
                // Catches every Throwable, so a failed close or delete is only logged under the
                // given prefix and never stops the caller's remaining steps.
                errorLogger.error(prefix + (e.javaClass.name + " " + e.message), e)
            }
        }

        // Decodes an entry of the string table on first use and caches the result.
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // The slot is the low 16 bits of index, key and a fixed constant combined by XOR. It
            // must fall in 0..48, the size of both tables.
            val slot = (index xor key xor 0xffff9546.toInt()) and 0xffff
            // Only the first request for a slot unpacks it. Later calls return the cached string.
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The starting shift comes from a 256-entry lookup on the low byte of the entry's
                // first character.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 244
                    1 -> 70
                    2 -> 223
                    3 -> 116
                    4 -> 128
                    5 -> 141
                    6 -> 190
                    7 -> 132
                    8 -> 164
                    9 -> 28
                    10 -> 9
                    11 -> 148
                    12 -> 68
                    13 -> 84
                    14 -> 212
                    15 -> 151
                    16 -> 231
                    17 -> 131
                    18 -> 218
                    19 -> 214
                    20 -> 40
                    21 -> 240
                    22 -> 195
                    23 -> 255
                    24 -> 156
                    25 -> 237
                    26 -> 34
                    27 -> 210
                    28 -> 252
                    29 -> 10
                    30 -> 53
                    31 -> 199
                    32 -> 93
                    33 -> 200
                    34 -> 160
                    35 -> 157
                    36 -> 239
                    37 -> 50
                    38 -> 221
                    39 -> 203
                    40 -> 161
                    41 -> 49
                    42 -> 36
                    43 -> 17
                    44 -> 169
                    45 -> 106
                    46 -> 249
                    47 -> 213
                    48 -> 253
                    49 -> 115
                    50 -> 236
                    51 -> 102
                    52 -> 224
                    53 -> 4
                    54 -> 78
                    55 -> 174
                    56 -> 38
                    57 -> 245
                    58 -> 153
                    59 -> 127
                    60 -> 21
                    61 -> 188
                    62 -> 219
                    63 -> 162
                    64 -> 207
                    65 -> 215
                    66 -> 147
                    67 -> 159
                    68 -> 23
                    69 -> 178
                    70 -> 87
                    71 -> 90
                    72 -> 76
                    73 -> 6
                    74 -> 135
                    75 -> 129
                    76 -> 99
                    77 -> 79
                    78 -> 201
                    79 -> 183
                    80 -> 109
                    81 -> 144
                    82 -> 35
                    83 -> 194
                    84 -> 47
                    85 -> 26
                    86 -> 136
                    87 -> 120
                    88 -> 37
                    89 -> 29
                    90 -> 67
                    91 -> 33
                    92 -> 112
                    93 -> 104
                    94 -> 167
                    95 -> 196
                    96 -> 182
                    97 -> 227
                    98 -> 228
                    99 -> 225
                    100 -> 65
                    101 -> 45
                    102 -> 158
                    103 -> 150
                    104 -> 19
                    105 -> 185
                    106 -> 173
                    107 -> 94
                    108 -> 66
                    109 -> 126
                    110 -> 63
                    111 -> 172
                    112 -> 74
                    113 -> 243
                    114 -> 137
                    115 -> 133
                    116 -> 117
                    117 -> 220
                    118 -> 22
                    119 -> 241
                    120 -> 142
                    121 -> 77
                    122 -> 149
                    123 -> 230
                    124 -> 64
                    125 -> 250
                    126 -> 52
                    127 -> 176
                    128 -> 58
                    129 -> 82
                    130 -> 246
                    131 -> 124
                    132 -> 98
                    133 -> 130
                    134 -> 208
                    135 -> 247
                    136 -> 191
                    137 -> 44
                    138 -> 179
                    139 -> 222
                    140 -> 254
                    141 -> 59
                    142 -> 51
                    143 -> 119
                    144 -> 32
                    145 -> 101
                    146 -> 140
                    147 -> 114
                    148 -> 125
                    149 -> 168
                    150 -> 165
                    151 -> 229
                    152 -> 5
                    153 -> 15
                    154 -> 39
                    155 -> 205
                    156 -> 216
                    157 -> 108
                    158 -> 197
                    159 -> 170
                    160 -> 12
                    161 -> 184
                    162 -> 177
                    163 -> 46
                    164 -> 83
                    165 -> 242
                    166 -> 13
                    167 -> 61
                    168 -> 123
                    169 -> 118
                    170 -> 73
                    171 -> 56
                    172 -> 3
                    173 -> 95
                    174 -> 80
                    175 -> 41
                    176 -> 248
                    177 -> 88
                    178 -> 30
                    179 -> 24
                    180 -> 31
                    181 -> 18
                    182 -> 193
                    183 -> 2
                    184 -> 81
                    185 -> 134
                    186 -> 97
                    187 -> 235
                    188 -> 71
                    189 -> 181
                    190 -> 186
                    191 -> 8
                    192 -> 48
                    193 -> 25
                    194 -> 187
                    195 -> 234
                    196 -> 180
                    197 -> 69
                    198 -> 251
                    199 -> 91
                    200 -> 146
                    201 -> 43
                    202 -> 16
                    203 -> 209
                    204 -> 110
                    205 -> 145
                    206 -> 204
                    207 -> 86
                    208 -> 27
                    209 -> 175
                    210 -> 55
                    211 -> 206
                    212 -> 92
                    213 -> 7
                    214 -> 232
                    215 -> 0
                    216 -> 238
                    217 -> 100
                    218 -> 85
                    219 -> 189
                    220 -> 75
                    221 -> 192
                    222 -> 154
                    223 -> 103
                    224 -> 226
                    225 -> 171
                    226 -> 62
                    227 -> 1
                    228 -> 14
                    229 -> 122
                    230 -> 152
                    231 -> 233
                    232 -> 54
                    233 -> 20
                    234 -> 211
                    235 -> 11
                    236 -> 163
                    237 -> 155
                    238 -> 105
                    239 -> 138
                    240 -> 198
                    241 -> 217
                    242 -> 166
                    243 -> 60
                    244 -> 89
                    245 -> 42
                    246 -> 57
                    247 -> 111
                    248 -> 143
                    249 -> 96
                    250 -> 113
                    251 -> 202
                    252 -> 72
                    253 -> 107
                    254 -> 139
                    else -> 121
                }
                // The low byte of seed xor key seeds even positions and the next byte seeds odd
                // positions. Each has the shift subtracted and is wrapped back into 0..255.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Each character is XORed with the key for its parity, and that key is then
                // rotated right by 3 within 8 bits and mixed with the character just produced.
                // Every result therefore depends on all earlier characters of the same parity, so
                // an entry can only be unpacked from its start.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
