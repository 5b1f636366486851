package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

object ForwardPortUiDataFactory {
  /**
   * A row for [port]: its name and description, the port number on the host's side, and either the exposed
   * URL or the port on the other side with the socket's status. The row lets go of the port when [lifetime] ends.
   */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    val configuration = port.configuration
    val uiData = ForwardedPortUiData(
      forwardedPort = port,
      remotePort = port.targetPortNumber.toString(),
      nameProperty = Property(port.presentation.name.orEmpty()),
      descriptionProperty = Property(port.presentation.description.orEmpty()),
      localPortValueProperty = Property(
        if (configuration is PortConfiguration.UrlExposure) configuration.exposedUrl else port.counterpartPortNumber?.toString().orEmpty()),
      statusProperty = if (configuration is PortConfiguration.UrlExposure) null else PortStatusUiData(),
    )
    lifetime.onTermination { uiData.forwardedPortProperty.value = null }
    return uiData
  }
}
