// Stand-in for the host platform: plain client sessions holding their services (those the descriptor
// registers for the application or project, and light services) and their rd protocol.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManagerImpl
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.CopyOnWriteArrayList

private fun descriptor() = (ApplicationManager.getApplication() as? ApplicationImpl)?.descriptor

open class ClientAppSessionImpl(private val id: ClientId, private val kind: ClientKind, private val protocol: IProtocol = IProtocol()) :
  ComponentManagerImpl(descriptor()?.applicationServices ?: emptyList(), emptyList()), ClientAppSession {
  val projectSessionList = CopyOnWriteArrayList<ClientProjectSession>()
  override fun <T : Any> getService(serviceClass: Class<T>): T =
    if (serviceClass == IProtocol::class.java) serviceClass.cast(protocol) else super.getService(serviceClass)
  override fun getClientId(): ClientId = id
  override fun isLocal() = kind == ClientKind.LOCAL
  override fun isRemote() = !isLocal
  override fun isController() = kind == ClientKind.CONTROLLER || kind == ClientKind.LOCAL
  override fun isGuest() = kind == ClientKind.GUEST
  override fun getProjectSessions(): List<ClientProjectSession> = projectSessionList
}

open class ClientProjectSessionImpl(private val app: ClientAppSessionImpl, private val project: Project, private val protocol: IProtocol = IProtocol()) :
  ComponentManagerImpl(descriptor()?.projectServices ?: emptyList(), emptyList()), ClientProjectSession {
  init { app.projectSessionList.add(this) }
  override fun <T : Any> getService(serviceClass: Class<T>): T =
    if (serviceClass == IProtocol::class.java) serviceClass.cast(protocol) else super.getService(serviceClass)
  override fun getClientId(): ClientId = app.clientId
  override fun isLocal() = app.isLocal
  override fun isRemote() = app.isRemote
  override fun isController() = app.isController
  override fun isGuest() = app.isGuest
  override fun getProject(): Project = project
  override fun getAppSession(): ClientAppSession = app
}
