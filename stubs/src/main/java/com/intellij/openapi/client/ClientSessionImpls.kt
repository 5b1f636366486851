// Stand-in for the host platform: plain client sessions (a client's session with the application and with a project).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.project.Project

open class ClientAppSessionImpl(private val clientId: ClientId, private val remote: Boolean = true) :
  ComponentManagerImpl(emptyList(), emptyList()), ClientAppSession {
  val projectSessionList: MutableList<ClientProjectSession> = java.util.concurrent.CopyOnWriteArrayList()

  override fun getProjectSessions(): List<ClientProjectSession> = projectSessionList
  override fun getClientId(): ClientId = clientId
  override fun isLocal(): Boolean = !remote
  override fun isRemote(): Boolean = remote
  override fun isController(): Boolean = !remote
  override fun isGuest(): Boolean = remote
  override fun toString(): String = "ClientAppSession(${clientId.value})"
}

open class ClientProjectSessionImpl(private val project: Project, private val appSession: ClientAppSessionImpl) :
  ComponentManagerImpl(emptyList(), emptyList()), ClientProjectSession {
  override fun getProject(): Project = project
  override fun getAppSession(): ClientAppSession = appSession
  override fun getClientId(): ClientId = appSession.getClientId()
  override fun isLocal(): Boolean = appSession.isLocal()
  override fun isRemote(): Boolean = appSession.isRemote()
  override fun isController(): Boolean = appSession.isController()
  override fun isGuest(): Boolean = appSession.isGuest()
}
