package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientDirectPortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientReversedPortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType

// The port a client prefers on its own side.
class PerClientTcpForwardingAttributes(val preferredPortNumber: Int)

// Backend port forwarded to a client.
class PerClientTcpForwardingConfigurationImpl(val attributes: PerClientTcpForwardingAttributes) :
  PortConfiguration.TcpForwarding(PortDirectionType.DIRECT), PerClientDirectPortConfiguration {
  override val counterpartPortNumber: Int get() = attributes.preferredPortNumber
}

// Client port forwarded to the backend.
class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientTcpForwardingAttributes) :
  PortConfiguration.TcpForwarding(PortDirectionType.REVERSED), PerClientReversedPortConfiguration {
  override val counterpartPortNumber: Int get() = attributes.preferredPortNumber
}
