package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.assertStopsAtStringTable
import org.junit.jupiter.api.Test

class SshAgentProxyEndPointTest {
  @Test
  fun `the registered SSH agent endpoint stops at its string table when a frontend session starts`() {
    val app = Main.createApplication()
    val lifetime = LifetimeDefinition()
    assertStopsAtStringTable(SshAgentProxyEndPoint::class.java.name) {
      app.getMessageBus().syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, ClientAppSession("guest"))
    }
    lifetime.terminate()
  }
}
