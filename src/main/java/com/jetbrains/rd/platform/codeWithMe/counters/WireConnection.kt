/*
 * Keeps a reliable, ordered stream of data frames over a client session that can be swapped out.
 * Outgoing data frames go into an unbounded channel, and a background coroutine drains it under
 * sendMutex, so every frame is queued before any send. When no resend is pending and a transport
 * exists, that coroutine also sends the frame right away. Incoming data frames acknowledge queued
 * frames and must carry increasing sequence numbers. After setTransport, resendPendingFrames must
 * run to do the reconnect handshake, replay the unacknowledged frames and turn direct sending back
 * on.
 */
package com.jetbrains.rd.platform.codeWithMe.counters

import com.intellij.openapi.diagnostic.getOrLogException
import com.jetbrains.rd.platform.codeWithMe.connection.Connection
import com.jetbrains.rd.platform.codeWithMe.config.timeouts.ConnectionTimeouts
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.ControlFrame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.DataFrame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.CloseFrame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.Frame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.ReconnectFrame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.ConnectionEventFactory
import com.jetbrains.rd.platform.codeWithMe.session.ClientSession
import com.jetbrains.rd.platform.codeWithMe.connection.TransportProtocol

import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class WireConnection(
  lifetime: Lifetime,
  baseName: String,
  isGuest: Boolean
) :
  Connection {
  override val name = "$baseName"

  /**
   * Counter that starts at 1 and is incremented once per sendBytes call; it becomes the first
   * argument of each new outgoing DataFrame.
   */
  private val refCount = AtomicInteger(1)
  /**
   * Highest incoming data-frame sequence accepted so far; sendBytes attaches it to each outgoing
   * frame and the reconnect handshake sends it.
   */
  private val sequenceNumber = AtomicInteger(0)
  /**
   * Unacknowledged outgoing frames in send order; acknowledgeFrames relies on their sequences
   * ascending from the head.
   */
  private val pendingFrames = LinkedBlockingQueue<DataFrame>()
  /**
   * Running total of the sizes of the frames in pendingFrames, kept in step by queueFrame and
   * dequeueFrame.
   */
  private val pendingBytes = AtomicLong(0)
  private val label = if (isGuest) "" else ""
  /**
   * Unlimited capacity, so trySend fails only once the channel is closed; closing it on lifetime
   * termination ends the drain loop below.
   */
  private val outgoingChannel = Channel<DataFrame>(Channel.UNLIMITED)

  private val currentTransport = AtomicReference<ClientSession?>(null)
  private val sendMutex = Mutex()
  /**
   * Non-null while a transport was installed but its resend has not finished; direct sends are
   * held back during that time.
   */
  private val pendingTransport = AtomicReference<ClientSession?>(null)

  init {
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      "",
      ConnectionTimeouts.ClientServices.timeout.value,
      { _ -> outgoingChannel.close() },
      Dispatchers.IO
    ) {
      // Queue every outgoing frame and send it directly unless a resend is pending
      for (frame in outgoingChannel) {
        sendMutex.withLock {
          queueFrame(frame)
          // Held under sendMutex, so a frame is either sent here or picked up by the replay in
          // resendPendingFrames, which takes the same lock.
          if (pendingTransport.get() == null && currentTransport.get() != null) {
            sendToTransport(frame)
          }
        }
      }
    }
  }

  /**
   * Throws when no transport is set, for example after disconnect, so control and close frames
   * fail instead of being dropped.
   */
  private val transport: ClientSession
    get() = currentTransport.get() ?: throw IllegalStateException("$name")

  private val protocol: TransportProtocol
    get() = transport.protocol

  fun getPendingBytes(): Long = pendingBytes.get()

  /**
   * Setting pendingTransport first means the drain loop stops direct sends for the new session
   * until resendPendingFrames clears it.
   */
  fun setTransport(transportInfo: ClientSession) {
    pendingTransport.set(transportInfo)
    currentTransport.set(transportInfo)
  }

  /**
   * The second argument is the last accepted incoming sequence, which tells the peer how far this
   * side has received.
   */
  fun sendBytes(bytes: ByteArray) {
    val get = sequenceNumber.get()
    sendFrame(DataFrame(refCount.getAndIncrement(), get, bytes))
  }

  fun sendFrame(frame: Frame) {
    when (frame) {
      is ControlFrame -> handleControlFrame(frame)
      is DataFrame -> handleDataFrame(frame)
      is CloseFrame -> handleCloseFrame(frame)
      else -> LOG.error("${ControlFrame::class.simpleName}${DataFrame::class.simpleName}$frame")
    }
  }

  private fun handleCloseFrame(frame: CloseFrame) {
    if (!transport.protocol.isOpen) return
    sendToTransport(frame)
  }

  private fun handleControlFrame(frame: ControlFrame) {
    if (!transport.protocol.isOpen) return

    if (LOG.isTraceEnabled) {
      LOG.trace("$name$label$frame")
    }
    sendToTransport(frame)
  }

  private fun handleDataFrame(frame: DataFrame) {
    trySendFrame(frame)
  }

  /**
   * Only a ControlFrame is valid here; any other frame is turned into an IllegalStateException.
   * Failures other than cancellation are logged as warnings, and every failure is rethrown.
   */
  suspend fun receiveFrame(): ControlFrame {
    if (LOG.isTraceEnabled) {
      LOG.trace("$name${currentTransport.get()?.name ?: null}")
    }
    val frame = try {
      try {
        val received = protocol.receive()
        if (received !is ControlFrame) throw IllegalStateException("$name$received")
        received
      }
      catch (e: Throwable) {
        if (e !is CancellationException) {
          LOG.warn(e)
        }
        throw e
      }
    }
    catch (e: Throwable) {
      if (LOG.isTraceEnabled) {
        LOG.trace("$name")
      }
      throw e
    }
    if (LOG.isTraceEnabled) {
      LOG.trace("$name")
    }
    return frame
  }

  fun acceptFrame(frame: Frame): Boolean {
    if (LOG.isTraceEnabled) {
      LOG.trace("$name$label$frame")
    }

    // A CloseFrame is rejected at once, and any other non-data frame is rejected after a warning.
    if (frame is CloseFrame) return false

    if (frame is DataFrame) {
      handleDataFrameSafely(frame)
      // Acknowledgement happens before the sequence check, so even a duplicate frame can release
      // queued outgoing frames.
      val accepted = checkFrameSequence(frame)
      if (LOG.isTraceEnabled) {
        LOG.trace("$name$accepted")
      }
      return accepted
    }

    LOG.warn("$frame")

    return false
  }

  fun disconnect() {
    LOG.info("$name")
    clearTransport()
  }

  private fun handleDataFrameSafely(dataFrame: DataFrame) {
    if (LOG.isTraceEnabled) {
      LOG.trace("$dataFrame")
    }
    acknowledgeFrames(remoteFrameConfirmedNumber = dataFrame.confirmedSequence)
  }

  private fun checkFrameSequence(dataFrame: DataFrame): Boolean {
    // Gaps only warn. With last 5 and incoming 7, the frame is still accepted and 7 is stored; an
    // incoming 5 or lower returns false.
    if (sequenceNumber.get() + 1 != dataFrame.sequence) {
      LOG.warn("$name$label${sequenceNumber.get() + 1}${dataFrame.sequence}")
    }

    if (sequenceNumber.get() < dataFrame.sequence) {
      if (LOG.isTraceEnabled) {
        LOG.trace("$name${sequenceNumber.get()}${dataFrame.sequence}")
      }
      sequenceNumber.set(dataFrame.sequence)
      return true
    }

    LOG.warn("$name${sequenceNumber.get()}${dataFrame.sequence}")
    return false
  }

  /**
   * The handshake sends the reconnect frame and waits for a ReconnectFrame, whose confirmed number
   * drops frames the peer already has. The remaining frames are then replayed in order.
   */
  suspend fun resendPendingFrames(originalTransport: ClientSession) {
    LOG.info("$name${pendingFrames.size}")
    sendFrame(ConnectionEventFactory.createReconnect(sequenceNumber.get()))
    val response = receiveFrame()
    check(response is ReconnectFrame) { "$response" }
    if (LOG.isDebugEnabled) {
      LOG.debug("$name${response.confirmedNumber}")
    }
    acknowledgeFrames(response.confirmedNumber)
    sendMutex.withLock {
      pendingFrames.forEachIndexed { index, frame ->
        if (LOG.isDebugEnabled) {
          LOG.debug("$name${index + 1}$label$frame")
        }
        // Stop resending once the transport was replaced or the coroutine is cancelled
        if (currentTransport.get() != originalTransport || !coroutineContext.isActive) return
        runCatching { sendToTransport(frame) }.getOrLogException(LOG)
      }
      // Cleared only if it still holds this transport, so a newer setTransport keeps its own
      // pending resend.
      pendingTransport.compareAndExchange(originalTransport, null)
    }
  }

  private fun sendToTransport(frame: Frame) {
    if (LOG.isTraceEnabled) {
      LOG.trace("$name$label$frame")
    }

    try {
      protocol.send(frame)
    } catch (e: Throwable) {
      // Transport I/O failures are logged and swallowed; a data frame stays queued and can be
      // replayed on reconnect.
      if (e is ClosedChannelException || e is IOException) {
        LOG.warn("$name${e.message}", e)
        LOG.warn("$name")
      }
      else {
        LOG.error("$name${e.message}")
        throw e
      }
    }
  }

  private fun queueFrame(frame: DataFrame) {
    if (LOG.isTraceEnabled) {
      LOG.trace("$name$frame")
    }
    pendingFrames.offer(frame)
    pendingBytes.addAndGet(frame.size.toLong())
  }

  private fun trySendFrame(frame: DataFrame) {
    throwOnChannelFailure(outgoingChannel.trySend(frame))
  }

  private fun throwOnChannelFailure(result: ChannelResult<Unit>) {
    if (result.isSuccess) return
    // A failed result without an exception is ignored, so the frame is silently not queued.
    val exception = result.exceptionOrNull() ?: return
    throw exception
  }

  private fun acknowledgeFrames(remoteFrameConfirmedNumber: Int) {
    // With queued sequences 3,4,5 and a confirmation of 4, frame 3 is dropped as lower and 4 as
    // equal, leaving 5. A confirmation of 2 removes nothing.
    while (pendingFrames.size > 0) {
      val dataFrame = peekFrame()
      val dataSequence = dataFrame.sequence
      when {
        dataSequence == remoteFrameConfirmedNumber -> {
          dequeueFrame()
          return
        }
        dataSequence < remoteFrameConfirmedNumber -> {
          if (LOG.isTraceEnabled) {
            LOG.trace("$name$label$remoteFrameConfirmedNumber${dataFrame.sequence}$remoteFrameConfirmedNumber")
          }
          dequeueFrame()
        }
        else -> {
          if (LOG.isTraceEnabled) {
            LOG.trace("$name$label$remoteFrameConfirmedNumber${dataFrame.sequence}$remoteFrameConfirmedNumber")
          }
          return
        }
      }
    }
  }

  private fun dequeueFrame(): DataFrame {
    // Called only after the loop saw a non-empty queue, so poll is expected to return a frame.
    val dataFrame = pendingFrames.poll()!!
    pendingBytes.addAndGet(-dataFrame.size.toLong())
    return dataFrame
  }

  private fun peekFrame(): DataFrame = pendingFrames.peek()

  /**
   * Clearing both means new frames are still queued but not sent until another transport is set.
   */
  private fun clearTransport() {
    currentTransport.set(null)
    pendingTransport.set(null)
  }
}
