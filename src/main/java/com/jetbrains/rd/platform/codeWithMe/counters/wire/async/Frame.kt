package com.jetbrains.rd.platform.codeWithMe.counters.wire.async

/** A unit that the wire hands to its transport. */
abstract class Frame

/** A frame about the connection itself; it is sent at once and never queued. */
abstract class ControlFrame : Frame()

/** Closes the wire. */
class CloseFrame : Frame() {
  override fun toString(): String = "CloseFrame"
}

/**
 * Payload numbered [sequence]; it also confirms that the sender has received the other side's frames up to
 * [confirmedSequence].
 */
class DataFrame(val sequence: Int, val confirmedSequence: Int, val bytes: ByteArray) : Frame() {
  val size: Int get() = bytes.size

  override fun toString(): String = "DataFrame(sequence=$sequence, confirmed=$confirmedSequence, size=$size)"
}

/** Asks to resume after a reconnect, or answers such a request: the sender has received frames up to [confirmedNumber]. */
class ReconnectFrame(val confirmedNumber: Int) : ControlFrame() {
  override fun toString(): String = "ReconnectFrame(confirmed=$confirmedNumber)"
}

object ConnectionEventFactory {
  fun createReconnect(confirmedNumber: Int): ControlFrame = ReconnectFrame(confirmedNumber)
}
