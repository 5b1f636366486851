package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.GlobalPortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientDirectPortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientReversedPortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PortForwardingTabStateUpdaterTest {
  private class Port(
    override val targetPortNumber: Int,
    override val configuration: PortConfiguration,
    name: String? = null,
  ) : ForwardedPort {
    override val counterpartPortNumber: Int? get() = (configuration as? PortConfiguration.TcpForwarding)?.counterpartPortNumber
    override val labels: Set<String> = emptySet()
    override val presentation = PortPresentation(name, null)
  }

  private class Tcp(direction: PortDirectionType, override val counterpartPortNumber: Int?) : PortConfiguration.TcpForwarding(direction)

  private val session = ClientAppSession()
  private val state = PortForwardingTabState()
  private val updater = PortForwardingTabStateUpdater(LifetimeDefinition(), state)

  private val direct = Port(8080, object : PortConfiguration.TcpForwarding(PortDirectionType.DIRECT), PerClientDirectPortConfiguration {
    override val counterpartPortNumber: Int? = 18080
  }, "web")
  private val reversed = Port(5432, object : PortConfiguration.TcpForwarding(PortDirectionType.REVERSED), PerClientReversedPortConfiguration {
    override val counterpartPortNumber: Int? = 15432
  })
  private val exposed = Port(3000, PortConfiguration.UrlExposure("https://app.example.invalid"))
  private val global = Port(9000, object : PortConfiguration.TcpForwarding(PortDirectionType.DIRECT), GlobalPortConfiguration {
    override val counterpartPortNumber: Int? = null
  })

  @Test
  fun `ports are added to the list of their kind once, host-own ports and ports added while saving are left out`() {
    listOf(direct, reversed, exposed, global, direct).forEach { updater.portAdded(session, it) }
    state.isSaving = true
    updater.portAdded(session, Port(8081, direct.configuration))
    state.isSaving = false

    assertEquals(listOf(direct), state.directForwardPorts.map { it.forwardedPortProperty.value })
    assertEquals(listOf(reversed), state.reverseForwardPorts.map { it.forwardedPortProperty.value })
    assertEquals(listOf(exposed), state.exposedPorts.map { it.forwardedPortProperty.value })
    assertEquals("web", state.directForwardPorts.single().name)
    assertEquals("https://app.example.invalid", state.exposedPorts.single().localPortValueProperty!!.value)

    updater.portRemoved(session, reversed)
    updater.portRemoved(session, global)
    assertTrue(state.reverseForwardPorts.isEmpty())
    assertEquals(1, state.directForwardPorts.size)
  }

  @Test
  fun `changes of a port reach its row, and a row is found by its remote port too`() {
    updater.portAdded(session, direct)
    val row = state.directForwardPorts.single()
    updater.nameChanged(session, direct, "web", "api")
    updater.descriptionChanged(session, direct, null, "REST")
    updater.stateChanged(session, direct, ServerSocketPortState.Listening(18081))
    assertEquals("api", row.name)
    assertEquals("REST", row.descriptionProperty!!.value)
    assertEquals("18081", row.localPortValueProperty!!.value)
    assertEquals("Listening", row.statusProperty!!.text.value)

    // another port object with the same target port number is the same row
    updater.becameReadOnly(session, Port(8080, Tcp(PortDirectionType.DIRECT, null)), "managed by the host")
    assertEquals(true, row.isReadOnlyProperty.value)
    assertEquals("managed by the host", row.tooltipProperty.value)

    updater.tooltipChanged(session, Port(1, Tcp(PortDirectionType.DIRECT, null)), null, "unknown port")
    updater.stateChanged(session, direct, ServerSocketPortState.Failed("port busy"))
    assertEquals("managed by the host", row.tooltipProperty.value)
    assertEquals("Failed: port busy", row.statusProperty!!.text.value)
    assertNull(state.exposedPorts.firstOrNull())
  }
}
