package com.jetbrains.rdserver.connection

import com.intellij.cwm.testFramework.assertStopsAtStringTable
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.Backend
import com.jetbrains.rdserver.ports.PortRange
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import org.junit.jupiter.api.Test

class TcpListenerStarterTest {
  @Test
  fun `listening hands on to the registered session server, which stops at its string table`() {
    Backend.app
    val lifetime = LifetimeDefinition()
    try {
      assertStopsAtStringTable("com.jetbrains.rdserver.session.SessionServer") {
        TcpListenerStarter.getInstance().startListening(lifetime, UnattendedHostManager.getInstance().connectionManager, null,
                                                        PortRange(0), true, true)
      }
    }
    finally {
      lifetime.terminate()
    }
  }
}
