package com.jetbrains.rdserver.unattendedHost

import com.intellij.idea.Main
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortRange
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager.Companion.toBooleanWithNumerics
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Files
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.ParseException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UnattendedHostRulesTest {
  private val loopback = InetAddress.getLoopbackAddress()

  @Test
  fun `no-lobby options read port and address, and a wrong option ends in help with exit code 1`() {
    val options = buildNoLobbyStarterCliOptions()
    val line = DefaultParser().parse(options, arrayOf("unattendedHost", "-p", "5990", "-l", "localhost", "project"))
    assertEquals("5990", line.getOptionValue('p'))
    assertEquals("localhost", line.getOptionValue('l'))
    assertEquals(listOf("unattendedHost", "project"), line.argList)
    assertThrows<ParseException> { DefaultParser().parse(options, arrayOf("--no-such-option")) }
    val result = printHelpAndExitWithError("bad arguments", options)
    assertEquals(1, result.exitCode())
    assertEquals("bad arguments", result.message())
  }

  @Test
  fun `host listens on a fixed port or the first free one from a range start, and stays there when asked again`() {
    Main.createApplication()
    val manager = UnattendedHostManager.getInstance()
    ServerSocket(0, 1, loopback).use { taken ->
      val fromRange = manager.initUnattendedMode(null, PortRange(taken.localPort))
      assertTrue(fromRange.address.second > taken.localPort)
      val link = manager.remoteDevDirectLink()!!
      assertTrue(link.matches(Regex("tcp://127\\.0\\.0\\.1:${fromRange.address.second}\\?token=[0-9a-f]{32}")), link)

      assertSame(fromRange, manager.initUnattendedMode(loopback, FixedPort(fromRange.address.second)))
      assertSame(fromRange, manager.initUnattendedMode(loopback, PortRange.Default))
      val moved = manager.initUnattendedMode(loopback, PortRange(fromRange.address.second + 1))
      assertTrue(moved.address.second > fromRange.address.second)
      assertEquals(fromRange.token, moved.token)

      assertThrows<IOException> { manager.initUnattendedMode(loopback, FixedPort(taken.localPort)) }
      assertNull(manager.remoteDevDirectLink())
    }
    manager.dispose()
  }

  @Test
  fun `booleans are read from words and whole numbers`() {
    assertEquals(true, "TRUE".toBooleanWithNumerics())
    assertEquals(false, " false ".toBooleanWithNumerics())
    assertEquals(false, "0".toBooleanWithNumerics())
    assertEquals(true, "-3".toBooleanWithNumerics())
    assertNull("yes".toBooleanWithNumerics())
    assertNull((null as String?).toBooleanWithNumerics())
  }

  @Test
  fun `install path must be a folder with plain characters`() {
    val old = System.getProperty("idea.home.path")
    val dir = Files.createTempDirectory("host")
    try {
      System.setProperty("idea.home.path", dir.toString())
      assertTrue(CustomInstallPathHelper.checkPath())
      System.setProperty("idea.home.path", Files.createDirectories(dir.resolve("with blank")).toString())
      assertEquals(false, CustomInstallPathHelper.checkPath())
      System.setProperty("idea.home.path", dir.resolve("missing").toString())
      assertEquals(false, CustomInstallPathHelper.checkPath())
    }
    finally {
      if (old == null) System.clearProperty("idea.home.path") else System.setProperty("idea.home.path", old)
    }
  }
}
