package com.jetbrains.rd.platform.codeWithMe.counters

import com.jetbrains.rd.platform.codeWithMe.connection.TransportProtocol
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.CloseFrame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.DataFrame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.Frame
import com.jetbrains.rd.platform.codeWithMe.counters.wire.async.ReconnectFrame
import com.jetbrains.rd.platform.codeWithMe.session.ClientSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class WireConnectionTest {
  /** One transport: what the wire sent, and what the other side answers. */
  private class Peer(name: String) : TransportProtocol {
    val sent = CopyOnWriteArrayList<Frame>()
    val answers = Channel<Frame>(Channel.UNLIMITED)
    val session = ClientSession(name, this, LifetimeDefinition())
    override val isOpen = true
    override fun send(frame: Frame) { sent += frame }
    override suspend fun receive(): Frame = answers.receive()
  }

  private fun Peer.waitForSent(count: Int) {
    val until = System.currentTimeMillis() + 5000
    while (sent.size < count && System.currentTimeMillis() < until) Thread.sleep(5)
  }

  private fun describe(frames: List<Frame>) = frames.map {
    when (it) {
      is DataFrame -> "data ${it.sequence}"
      is ReconnectFrame -> "reconnect ${it.confirmedNumber}"
      else -> it.toString()
    }
  }

  @Test
  fun `data frames go out, are dropped when acknowledged, and the rest is resent after a reconnect`() = runBlocking {
    val lifetime = LifetimeDefinition()
    val wire = WireConnection(lifetime, "wire", false)
    try {
      val first = Peer("first")
      first.answers.send(ReconnectFrame(0))
      wire.setTransport(first.session)
      wire.resendPendingFrames(first.session)

      wire.sendBytes(ByteArray(3))
      wire.sendBytes(ByteArray(4))
      first.waitForSent(3)
      assertEquals(listOf("reconnect 0", "data 1", "data 2"), describe(first.sent))
      assertEquals(7, wire.getPendingBytes())

      // the other side's first frame confirms our frame 1
      assertTrue(wire.acceptFrame(DataFrame(1, 1, ByteArray(1))))
      assertEquals(4, wire.getPendingBytes())

      val second = Peer("second")
      second.answers.send(ReconnectFrame(1))
      wire.setTransport(second.session)
      wire.resendPendingFrames(second.session)
      assertEquals(listOf("reconnect 1", "data 2"), describe(second.sent))
    }
    finally {
      lifetime.terminate()
    }
  }

  @Test
  fun `frames sent one after another are numbered so that a fresh peer accepts each`() {
    val lifetime = LifetimeDefinition()
    val wire = WireConnection(lifetime, "wire", false)
    val peer = WireConnection(lifetime, "peer", true)
    try {
      val transport = Peer("transport")
      wire.setTransport(transport.session)
      runBlocking { transport.answers.send(ReconnectFrame(0)); wire.resendPendingFrames(transport.session) }
      wire.sendBytes("p".toByteArray())
      wire.sendBytes("q".toByteArray())
      transport.waitForSent(3)
      assertEquals(listOf(true, true), transport.sent.filterIsInstance<DataFrame>().map { peer.acceptFrame(it) })
    }
    finally {
      lifetime.terminate()
    }
  }

  @Test
  fun `a frame that does not move the sequence on is rejected, and so is a close frame`() {
    val lifetime = LifetimeDefinition()
    val wire = WireConnection(lifetime, "wire", true)
    try {
      assertTrue(wire.acceptFrame(DataFrame(2, 0, ByteArray(1))))
      assertFalse(wire.acceptFrame(DataFrame(1, 0, ByteArray(1))))
      assertFalse(wire.acceptFrame(DataFrame(2, 0, ByteArray(1))))
      assertFalse(wire.acceptFrame(CloseFrame()))
    }
    finally {
      lifetime.terminate()
    }
  }
}
