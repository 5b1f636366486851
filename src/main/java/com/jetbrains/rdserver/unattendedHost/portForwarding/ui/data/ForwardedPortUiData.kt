package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/**
 * One row of the port-forwarding tab: the port it shows and its columns. A column the port's kind does
 * not have is null (an exposed URL has no socket state).
 */
class ForwardedPortUiData(
  forwardedPort: ForwardedPort?,
  remotePort: String,
  val nameProperty: Property<String>? = null,
  val descriptionProperty: Property<String>? = null,
  val localPortValueProperty: Property<String>? = null,
  val statusProperty: PortStatusUiData? = null,
) {
  val forwardedPortProperty: Property<ForwardedPort?> = Property(forwardedPort)
  val remotePortValueProperty: Property<String> = Property(remotePort)
  val tooltipProperty: Property<String?> = Property(null)
  val isReadOnlyProperty: Property<Boolean> = Property(false)

  val name: String
    get() = nameProperty?.value.orEmpty()

  /** Shows the state of the port's listening socket: its text, and the local port once it listens. */
  fun updateStateDependentData(state: ServerSocketPortState) {
    statusProperty?.text?.set(
      when (state) {
        is ServerSocketPortState.NotListening -> "Not listening"
        is ServerSocketPortState.Listening -> "Listening"
        is ServerSocketPortState.Failed -> "Failed: " + state.reason
      })
    if (state is ServerSocketPortState.Listening) {
      localPortValueProperty?.set(state.localPortNumber.toString())
    }
  }
}

/** The status column of a row: an icon and a text. */
class PortStatusUiData {
  val icon: Property<Icon?> = Property(null)
  val text: Property<String> = Property("")
}
