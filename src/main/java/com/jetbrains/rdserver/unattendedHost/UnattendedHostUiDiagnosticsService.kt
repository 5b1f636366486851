package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Property

/** Whether the host's UI answers; it does not while a UI freeze lasts. Clients' diagnostics read it. */
class UnattendedHostUiDiagnosticsService {
  val backendUnresponsive: Property<Boolean> = Property(false)

  companion object {
    @JvmStatic
    fun getInstance(): UnattendedHostUiDiagnosticsService = service()

    @JvmStatic
    fun setBackendUnresponsive(value: Boolean) {
      getInstance().backendUnresponsive.value = value
    }
  }
}
