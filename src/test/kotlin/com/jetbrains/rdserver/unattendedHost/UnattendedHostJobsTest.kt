package com.jetbrains.rdserver.unattendedHost

import com.intellij.cwm.testFramework.stoppedClass
import com.intellij.diagnostic.IdePerformanceListener
import com.intellij.idea.Main
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// The jobs of 018 as the launcher runs them from the descriptor.
class UnattendedHostJobsTest {
  @Test
  fun `unattendedHost starter is found and stops at its empty string table`() {
    val e = assertThrows<ExceptionInInitializerError> { Main.start(listOf("unattendedHost", "-p", "0")) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, e.cause)
    assertTrue(e.stackTrace.any { it.methodName == "findStarter" })
    assertEquals(UnattendedHostStarter::class.java.name, stoppedClass(e))
  }

  @Test
  fun `universal starter runs its premain and stops at the shared starter table`() {
    val e = assertThrows<ExceptionInInitializerError> { Main.start(listOf("unattendedHostUniversal", "-p", "0")) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, e.cause)
    assertTrue(e.stackTrace.any { it.className == UnattendedHostUniversalStarter::class.java.name && it.methodName == "premain" })
    assertEquals(UnattendedStarterUtil::class.java.name, stoppedClass(e))
  }

  @Test
  fun `UI freeze marks the backend unresponsive until it ends`() {
    val app = Main.createApplication()
    val publisher = app.getMessageBus().syncPublisher(IdePerformanceListener.TOPIC)
    val unresponsive = UnattendedHostUiDiagnosticsService.getInstance().backendUnresponsive
    publisher.uiFreezeStarted(Path.of("freeze"))
    assertEquals(true, unresponsive.value)
    publisher.uiFreezeFinished(1500, Path.of("freeze"))
    assertEquals(false, unresponsive.value)
  }
}
