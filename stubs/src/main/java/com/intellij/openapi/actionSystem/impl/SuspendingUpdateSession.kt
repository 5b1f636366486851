// Stand-in for the host platform: an action update session with its caches.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  suspend fun childrenSuspend(group: ActionGroup): List<AnAction>
  suspend fun presentation(action: AnAction): Presentation
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)
}
