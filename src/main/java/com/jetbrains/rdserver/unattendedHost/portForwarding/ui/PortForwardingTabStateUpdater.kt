/*
 * Keeps the port forwarding tab's rows in step with per-client port events. Each callback ignores
 * non-user TCP ports, finds the row through findForwardedPortUiDataForPort, then adds or removes
 * it in the shared PortForwardingTabState or sets one of its properties. The lookup searches only
 * the list that matches the port's kind, so an event for a port with no row there does nothing
 * beyond an optional log line.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData

import javax.swing.Icon

/**
 * The lifetime is handed to every row this listener creates.
 */
class PortForwardingTabStateUpdater(
  private val lifetime: Lifetime,
  private val state: PortForwardingTabState,
) : PerClientPortListener {
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // While the state is saving, new ports are skipped, so a port added then gets no row from this
    // listener.
    if (state.isSaving) return
    // Ports that already have a UI row are not added again
    if (findForwardedPortUiDataForPort(port) != null) return
    val uiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)

    state.addForwardedPort(uiData)
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info("Forward Port not found for remove")
      return
    }

    state.removeForwardedPort(uiData)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return

    // A null name is written as an empty string; if the row has no name property, nothing changes.
    uiData.nameProperty?.set(newName.orEmpty())
  }

  override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return

    uiData.descriptionProperty?.set(newDescription.orEmpty())
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // A null icon keeps the current icon instead of clearing it.
    if (newIcon == null) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return

    uiData.statusProperty?.icon?.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return

    // Unlike name and description, a null tooltip is passed through as null.
    uiData.tooltipProperty?.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info("Forward Port not found for become read only")
      return
    }

    uiData.isReadOnlyProperty.set(true)
    // The reason replaces any existing tooltip, and a null reason clears it.
    uiData.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val uiData = findForwardedPortUiDataForPort(port) ?: return

    // For exposed ports the URL is shown in the local port value field.
    uiData.localPortValueProperty?.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    findForwardedPortUiDataForPort(port)?.updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    // Reverse is checked before exposed, so a configuration that is both is searched for in the
    // reverse list.
    val uiDataList = when {
      port.configuration.isPerClientReversedForwardedPort() -> state.reverseForwardPorts
      port.configuration.isExposedPort() -> state.exposedPorts
      else -> state.directForwardPorts
    }
    // The first row in list order that matches wins, so duplicate matches resolve to the earliest
    // one.
    val matchingUiData = uiDataList.find { uiData ->
      val forwardedPort = uiData.forwardedPortProperty.value
      val forwardedPortHasSameTargetPort = forwardedPort?.targetPortNumber == port.targetPortNumber
      // The remote port text must parse as an integer to match; for example "8080" matches a port
      // whose target is 8080 even when the row's forwarded port differs, while non-numeric text
      // never matches here.
      val reverseForwardPortHasAnotherSourcePort: Boolean = uiData.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber
      forwardedPortHasSameTargetPort || reverseForwardPortHasAnotherSourcePort
    }
    logger.info("RdUnattended: findForwardedPortUiDataForPort name=${matchingUiData?.name} port = ${matchingUiData?.forwardedPortProperty?.value}")
    return matchingUiData
  }

  internal companion object {
    private val logger: Logger = Logger.getInstance(PortForwardingTabStateUpdater.Companion::class.java)
  }
}
