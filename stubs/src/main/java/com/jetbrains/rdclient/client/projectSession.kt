// Stand-in for the host platform: the frontend's session in a project and the root of its protocol models.
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project

class ProtocolModel

private val frontendAppSession = ClientAppSession("frontend")
private val sessions = java.util.WeakHashMap<Project, ClientProjectSession>()
private val models = java.util.WeakHashMap<ClientProjectSession, ProtocolModel>()

fun Project.getFrontendProjectSession(): ClientProjectSession =
  synchronized(sessions) { sessions.getOrPut(this) { ClientProjectSession(this, frontendAppSession.clientId, frontendAppSession) } }

fun ClientProjectSession.getProtocolModel(): ProtocolModel = synchronized(models) { models.getOrPut(this) { ProtocolModel() } }
