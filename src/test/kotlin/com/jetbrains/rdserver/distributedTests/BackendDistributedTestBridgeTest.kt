package com.jetbrains.rdserver.distributedTests

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.remoteDev.tests.DistributedTestBridge
import com.jetbrains.rdserver.Backend
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendDistributedTestBridgeTest {
  @Test
  fun `a sync round reaches the test host of every remote client and of no local one`() = runBlocking {
    val remote = Backend.session("remote", ClientKind.GUEST)
    val local = Backend.session("local", ClientKind.LOCAL)
    ClientSessionsManager.addSession(remote)
    ClientSessionsManager.addSession(local)
    try {
      Backend.extension<DistributedTestBridge>("distributedTestBridge").syncProtocolEvents()

      assertEquals(1, remote.getServiceIfCreated(BackendDistributedTestHost::class.java)?.syncCount)
      assertNull(local.getServiceIfCreated(BackendDistributedTestHost::class.java))
    }
    finally {
      ClientSessionsManager.removeSession(remote)
      ClientSessionsManager.removeSession(local)
    }
  }
}
