package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The rows of the port-forwarding tab, by kind: ports forwarded from the host, ports forwarded from a
 * client (reversed), and ports exposed as URLs. While the tab saves, ports coming in are not added.
 */
class PortForwardingTabState {
  @Volatile
  var isSaving: Boolean = false

  private val direct = CopyOnWriteArrayList<ForwardedPortUiData>()
  private val reversed = CopyOnWriteArrayList<ForwardedPortUiData>()
  private val exposed = CopyOnWriteArrayList<ForwardedPortUiData>()

  val directForwardPorts: List<ForwardedPortUiData> get() = direct
  val reverseForwardPorts: List<ForwardedPortUiData> get() = reversed
  val exposedPorts: List<ForwardedPortUiData> get() = exposed

  /** Adds the row to the list of its port's kind (a row without a port is a port forwarded from the host). */
  fun addForwardedPort(uiData: ForwardedPortUiData) {
    val configuration = uiData.forwardedPortProperty.value?.configuration
    when {
      configuration == null -> direct
      configuration.isPerClientReversedForwardedPort() -> reversed
      configuration.isExposedPort() -> exposed
      else -> direct
    }.add(uiData)
  }

  fun removeForwardedPort(uiData: ForwardedPortUiData) {
    direct.remove(uiData)
    reversed.remove(uiData)
    exposed.remove(uiData)
  }
}
