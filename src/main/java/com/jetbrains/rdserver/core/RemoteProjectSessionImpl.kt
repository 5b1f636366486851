package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project

// A remote client's session with one project.
open class RemoteProjectSessionImpl(appSession: ClientAppSession, project: Project) :
  ClientProjectSession(project, appSession.clientId, appSession)
