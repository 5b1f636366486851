// Stand-in for the host platform: the frontend sessions of the application.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession

object FrontendSessions {
  val sessions: MutableList<ClientAppSession> = java.util.concurrent.CopyOnWriteArrayList()
}

fun Application.getFrontendSessions(): List<ClientAppSession> = FrontendSessions.sessions.toList()
