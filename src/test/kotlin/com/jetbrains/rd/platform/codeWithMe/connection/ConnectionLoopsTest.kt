package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.platform.codeWithMe.client.settings.ConnectionTimeouts
import com.jetbrains.rd.platform.codeWithMe.counters.async.events.HeartbeatEvent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConnectionLoopsTest {
  @Test
  fun `the heartbeat sends one event per polling interval until its scope ends`() = runBlocking {
    ConnectionTimeouts.pollingIntervalSetting().set(20.milliseconds)
    val sent = CopyOnWriteArrayList<HeartbeatEvent>()
    val started = System.nanoTime()
    try {
      val job = launch { HeartbeatLoop { sent += it }.run(this) }
      withTimeout(5.seconds) { while (sent.size < 4) delay(5) }
      job.cancel()
      job.join()
    }
    finally {
      ConnectionTimeouts.pollingIntervalSetting().set(1.seconds)
    }
    // four events need at least three intervals
    assertTrue(System.nanoTime() - started >= 60_000_000)
    val count = sent.size
    delay(60)
    assertEquals(count, sent.size)
  }

  @Test
  fun `the timed reconnect waits, then tries every period until an attempt succeeds`() = runBlocking {
    val attempts = AtomicInteger()
    val started = System.nanoTime()
    TimedInvoker(ReconnectManager { attempts.incrementAndGet() == 3 }, 30, 10)()
    assertEquals(3, attempts.get())
    assertTrue(System.nanoTime() - started >= 50_000_000)
  }
}
