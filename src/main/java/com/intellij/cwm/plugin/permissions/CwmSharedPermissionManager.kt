package com.intellij.cwm.plugin.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.permissions.SharedPermissionManagerListener

/** What a guest may do in the shared project. */
enum class ClientPermissionModel { READ_ONLY, EDIT_FILES, FULL_ACCESS, CUSTOM }

/** The permissions of each guest of a project; listeners hear of changes. */
@Service(Service.Level.PROJECT)
class CwmSharedPermissionManager {
  private val permissions = java.util.concurrent.ConcurrentHashMap<ClientProjectSession, ClientPermissionModel>()
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<SharedPermissionManagerListener>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel = permissions[session] ?: ClientPermissionModel.READ_ONLY

  fun setClientPermissionModel(session: ClientProjectSession, model: ClientPermissionModel) {
    permissions[session] = model
    listeners.forEach { it.permissionsChanged() }
  }

  fun addListener(lifetime: Lifetime, listener: SharedPermissionManagerListener) {
    listeners += listener
    lifetime.onTermination { listeners -= listener }
  }

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

/** The permission as the usage statistics name it. */
fun ClientPermissionModel.toStatisticsData(): String = name.lowercase()
