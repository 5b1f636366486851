package com.intellij.cwm.plugin.licensing

import com.intellij.cwm.plugin.session.LocalHostStarter
import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.util.UUID

/** Starts the project's pairing session. */
object SessionStarters {
  /** Gives the session an id and the parameters [parameters] returns, then calls [onStarted]. */
  @Suppress("UNUSED_PARAMETER")
  fun startSession(project: Project, silent: Boolean, parameters: () -> Map<String, String>, onStarted: () -> Unit) {
    val services = CwmServices.getInstance(project)
    services.parameters = parameters()
    services.sharedCwmSessionId = UUID.randomUUID().toString()
    onStarted()
  }
}

/** Ends the project's pairing session. */
object SessionStopper {
  fun stopSession(project: Project) {
    val services = CwmServices.getInstance(project)
    services.sharedCwmSessionId = null
    services.sessionClientHolder = null
  }
}

/** Copies the session's join link, when there is one, to the clipboard. */
object LinkCopier {
  @Volatile var lastCopied: String? = null
    private set

  fun copyLink(project: Project) {
    val link = LocalHostStarter.getInstance(project).joinLinkAsync().toCompletableFuture().getNow(null)?.toString() ?: return
    lastCopied = link
    if (!GraphicsEnvironment.isHeadless()) Toolkit.getDefaultToolkit().systemClipboard.setContents(StringSelection(link), null)
  }
}
