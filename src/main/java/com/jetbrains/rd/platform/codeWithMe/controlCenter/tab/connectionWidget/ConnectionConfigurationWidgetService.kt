package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.application.ApplicationManager

/** Application service: whether the internal connection-config widget is shown and switched on. */
class ConnectionConfigurationWidgetService {
  /** Switching tells every [ConnectionConfigurationWidgetInternalListener]. */
  var isEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      ApplicationManager.getApplication().messageBus
        .syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(value)
    }

  /** The widget is for internal use only. */
  fun isAvailable(): Boolean = ApplicationManager.getApplication().isInternal()
}
