package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.requests.PatchEngine

// The patch engine of a client's session (one per session).
fun ClientAppSession.getEngine(): PatchEngine = service<PatchEngine>()
