package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state

import com.intellij.openapi.components.BaseState
import kotlin.time.DurationUnit

/** A stored duration: number and unit. */
class ConnectionConfigDurationStateProperty(value: Long = 0L, unit: DurationUnit = DurationUnit.MILLISECONDS) : BaseState() {
  var value: Long by property(value)
  var unit: DurationUnit by property(unit)
}

/** What the connection-config widget keeps between sessions. */
class ConnectionConfigurationWidgetState : BaseState() {
  var delayPingDirect: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  var delayPingUi: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  var connectionIdleTimeout: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty(30, DurationUnit.SECONDS))
  var pingsInterval: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty(5, DurationUnit.SECONDS))
  var transportLifetimeTerminationDelay: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty(10, DurationUnit.SECONDS))
  var pingPanelExpanded: Boolean by property(true)
  var connectionStatePanelExpanded: Boolean by property(true)
  var connectionConfigPanelExpanded: Boolean by property(true)
}
