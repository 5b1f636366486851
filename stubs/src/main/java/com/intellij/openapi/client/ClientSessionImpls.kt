// Stand-in for the host platform: plain client sessions holding their services.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ServiceContainer
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

open class ClientAppSessionImpl(private val id: ClientId, private val kind: ClientKind) : ServiceContainer(), ClientAppSession {
  val projectSessionList = CopyOnWriteArrayList<ClientProjectSession>()
  override fun getClientId(): ClientId = id
  override fun isLocal() = kind == ClientKind.LOCAL
  override fun isRemote() = !isLocal
  override fun isController() = kind == ClientKind.CONTROLLER || kind == ClientKind.LOCAL
  override fun isGuest() = kind == ClientKind.GUEST
  override fun getProjectSessions(): List<ClientProjectSession> = projectSessionList
}

open class ClientProjectSessionImpl(private val app: ClientAppSessionImpl, private val project: Project) : ServiceContainer(), ClientProjectSession {
  init { app.projectSessionList.add(this) }
  override fun getClientId(): ClientId = app.clientId
  override fun isLocal() = app.isLocal
  override fun isRemote() = app.isRemote
  override fun isController() = app.isController
  override fun isGuest() = app.isGuest
  override fun getProject(): Project = project
  override fun getAppSession(): ClientAppSession = app
}
