package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation

class ForwardedPortImpl private constructor(
  override val targetPortNumber: Int,
  override val labels: Set<String>,
  override val configuration: PortConfiguration,
  override val presentation: PortPresentation,
) : ForwardedPort {
  @Volatile private var valid = true

  val isValid: Boolean get() = valid

  fun setValid(value: Boolean) {
    valid = value
  }

  override val counterpartPortNumber: Int?
    get() = (configuration as? PortConfiguration.TcpForwarding)?.counterpartPortNumber

  override fun toString(): String = "ForwardedPort($targetPortNumber -> $counterpartPortNumber, $labels)"

  companion object {
    fun create(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPortImpl =
      ForwardedPortImpl(portNumber, labels, configuration, presentation)
  }
}
