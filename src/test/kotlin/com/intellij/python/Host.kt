package com.intellij.python

import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path

/** The application that the launcher makes from META-INF/plugin.xml, and what it registers. */
object Host {
  val app: ApplicationImpl
    get() = (runCatching { ApplicationManager.getApplication() }.getOrNull() as? ApplicationImpl)?.takeIf { !it.isDisposed }
            ?: Main.createApplication()

  /** The one extension registered under the tag, as the application makes it. */
  fun <T> extension(tag: String): T = app.extensions("com.intellij.$tag").single() as T

  /** A project opened on a new folder, as the IDE opens one. */
  fun openProject(dir: Path = Files.createTempDirectory("project")): Project {
    app
    return ProjectManager.getInstance().openProject(dir)
  }
}
