package com.jetbrains.rdserver.portForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortImpl
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  // backend 8080 -> client 9090, and client 3000 -> backend 4000 (target is the port on the backend side for direct ports)
  private val direct = ForwardedPortImpl.create(8080, setOf("web"), PerClientTcpForwardingConfigurationImpl(PerClientTcpForwardingAttributes(9090)), PortPresentation())
  private val reversed = ForwardedPortImpl.create(3000, setOf("db"), PerClientTcpReversedForwardingConfigurationImpl(PerClientTcpForwardingAttributes(4000)), PortPresentation())
  private val ports = listOf(direct, reversed)

  @Test
  fun `ports are found by the side they occupy`() = with(ForwardedPortsFilter) {
    assertEquals(listOf(direct), ports.filterBackendForwardedPorts(8080))
    assertEquals(listOf(reversed), ports.filterBackendForwardedPorts(4000))
    assertEquals(listOf(direct), ports.filterFrontendForwardedPorts(9090))
    assertEquals(listOf(reversed), ports.filterFrontendForwardedPorts(3000))
    assertEquals(emptyList<Any>(), ports.filterBackendForwardedPorts(9090))
  }

  @Test
  fun `direction picks the direct or the reversed ports`() = with(ForwardedPortsFilter) {
    assertEquals(listOf(direct), ports.filterPortsByDirection(PortDirectionType.DIRECT))
    assertEquals(listOf(reversed), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, 3000))
    assertEquals(emptyList<Any>(), ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, 4000))
  }
}
