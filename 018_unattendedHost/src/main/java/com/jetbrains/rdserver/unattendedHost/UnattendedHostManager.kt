package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.session.ConnectionManager

/** Whether this IDE runs as an unattended host, and the connection manager its sessions go through. */
@Service
class UnattendedHostManager {
  @Volatile
  var isUnattendedMode: Boolean = false

  /** Lets in every session while the host runs unattended. */
  val connectionManager: ConnectionManager = object : ConnectionManager {
    private val state = Property("listening")
    override fun isSessionAccepted(session: String): Boolean = isUnattendedMode
    override fun connectionState(): IPropertyView<*> = state
  }

  companion object {
    @JvmStatic
    fun getInstance(): UnattendedHostManager = service()
  }
}
