// Stand-in for the host platform: the frontend application session a data context belongs to.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rdclient.client.getFrontendSessions

fun DataContext.getFrontendAppSession(): ClientAppSession? = application.getFrontendSessions().firstOrNull()
