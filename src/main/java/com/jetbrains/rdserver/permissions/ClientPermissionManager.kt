package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import java.util.concurrent.ConcurrentHashMap

enum class ClientPermission { FILE_WRITE, STATUS_BAR_WIDGETS }

// What a client may do in a project: the controller may do everything, others what they were granted.
class ClientPermissionManager(private val session: ClientProjectSession) {
  private val granted: MutableSet<ClientPermission> = ConcurrentHashMap.newKeySet()

  fun grant(permission: ClientPermission) {
    granted.add(permission)
  }

  fun revoke(permission: ClientPermission) {
    granted.remove(permission)
  }

  private fun has(permission: ClientPermission): Boolean = session.isController || permission in granted

  fun hasFileWriteAccess(): Boolean = has(ClientPermission.FILE_WRITE)

  fun hasStatusBarWidgetAccess(): Boolean = has(ClientPermission.STATUS_BAR_WIDGETS)

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.service<ClientPermissionManager>()
  }
}
