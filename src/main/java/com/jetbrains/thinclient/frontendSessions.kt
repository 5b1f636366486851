package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.getFrontendSessions

fun getFrontendAppSessionOrNull(): ClientAppSession? = ApplicationManager.getApplication().getFrontendSessions().firstOrNull()

fun getFrontendAppSession(): ClientAppSession = getFrontendAppSessionOrNull() ?: error("no frontend session")
