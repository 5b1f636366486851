package com.intellij.cwm.plugin.host

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.b.p

/** The host side of a project's pairing session: the manager of its client connections. */
@Service(Service.Level.PROJECT)
class CwmHostSessionService {
  private val connections = p()

  fun connectionManager(): p = connections

  companion object {
    fun getInstance(project: Project): CwmHostSessionService = project.service()
  }
}
