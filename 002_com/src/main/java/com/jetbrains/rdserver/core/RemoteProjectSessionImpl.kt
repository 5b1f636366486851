package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientProjectSessionImpl
import com.intellij.openapi.project.Project

// A remote client's session with one project.
open class RemoteProjectSessionImpl(appSession: ClientAppSessionImpl, project: Project) : ClientProjectSessionImpl(appSession, project)
