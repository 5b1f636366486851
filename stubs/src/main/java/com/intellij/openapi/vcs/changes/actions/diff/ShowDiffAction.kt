// Stand-in for the host platform: shows the diff of changes (kept as the last shown here).
package com.intellij.openapi.vcs.changes.actions.diff

import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.changes.Change

object ShowDiffAction {
  @Volatile var lastShown: List<Change> = emptyList()
    private set

  @JvmStatic
  fun showDiffForChange(project: Project, changes: List<Change>) {
    lastShown = changes
  }
}
