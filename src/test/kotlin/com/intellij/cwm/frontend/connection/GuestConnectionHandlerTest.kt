package com.intellij.cwm.frontend.connection

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.intellij.idea.Main
import org.junit.jupiter.api.Test

class GuestConnectionHandlerTest {
  @Test
  fun `the registered guest connection handler stops at its string table when it is created`() {
    val app = Main.createApplication()
    assertStopsAtStringTable("com.intellij.cwm.frontend.connection.GuestConnectionHandler") { app.extensions("com.intellij.thinClientHandler") }
  }
}
