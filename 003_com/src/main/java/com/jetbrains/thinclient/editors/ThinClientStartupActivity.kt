package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

/** Tells each project once that settings were imported from the host. */
open class ThinClientStartupActivity {
  private val notified = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Project, Boolean>())

  open suspend fun notifyAboutImportedConfigs(project: Project) {
    synchronized(notified) { notified.add(project) }
  }

  fun wasNotified(project: Project): Boolean = synchronized(notified) { project in notified }
}
