package com.jetbrains.thinclient.connection

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.b.S
import com.jetbrains.thinclient.assertStopsAtStringTable
import com.jetbrains.thinclient.gatewayLink.ConnectionFlowCollector
import com.jetbrains.thinclient.gatewayLink.GatewayLinkHandler
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.FlowCollector
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref

class ConnectionTest {
  @Test
  fun `the filter collector passes only true values on`() = runBlocking {
    val seen = mutableListOf<Boolean>()
    flowOf(true, false, true).collect(FilterCollector(FlowCollector<Boolean> { seen += it }))
    assertEquals(listOf(true, true), seen)
  }

  @Test
  fun `the extension point declared under the empty name finds no extension`() {
    com.intellij.idea.Main.createApplication()
    assertEquals(emptyList<ThinClientExtension>(), ExtensionPointHolder.extensionPoint.extensionList)
  }

  @Test
  fun `the licensed session runner, the link flow collector and the connection manager stop at their string tables`() {
    val runner = object : ActionRunner {
      override fun hostSession() = object : ActionRunner.HostSession {
        override fun I() = false
        override fun d() = "session"
      }
      override fun productInfo() = S("product", emptyList(), "code")
      override fun protocol(): IProtocol = com.jetbrains.rdclient.client.getProtocol(com.intellij.openapi.client.ClientAppSession("host"))
      override fun hostCertificate(): X509Certificate = error("unused")
    }
    assertStopsAtStringTable(ClientLauncher::class.java.name) { runBlocking { ClientLauncher.runConnected(runner) {} } }
    assertStopsAtStringTable(ConnectionFlowCollector::class.java.name) {
      runBlocking { ConnectionFlowCollector(Ref.ObjectRef(), GatewayLinkHandler("user"), this).emit(GatewayLinkHandler.Disconnect) }
    }
    assertStopsAtStringTable(ConnectionManager::class.java.name) { Class.forName(ConnectionManager::class.java.name) }
  }
}
