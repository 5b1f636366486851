/*
 * Exits the IDE application without restarting, running the blocking exit call inside
 * blockingContext for suspend callers.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.blockingContext

private suspend fun exitApplication(): Unit {
  blockingContext {
    ApplicationManager.getApplication().exit(false, true, false)
  }
}
