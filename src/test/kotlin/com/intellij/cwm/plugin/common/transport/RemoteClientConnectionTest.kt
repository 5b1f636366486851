package com.intellij.cwm.plugin.common.transport

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import org.junit.jupiter.api.Test

class RemoteClientConnectionTest {
  @Test
  fun `a lobby connection stops at its string table when it is made`() {
    assertStopsAtStringTable("com.intellij.cwm.plugin.common.transport.RemoteClientConnection") {
      RemoteClientConnection(ClientEndpoint("http://localhost:9/", "user", "token")).sendHeartbeat()
    }
  }
}
