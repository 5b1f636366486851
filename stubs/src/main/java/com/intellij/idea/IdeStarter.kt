// Stand-in for the host platform: the IDE's own starter. Without a window system it announces the start
// on the application's life-cycle topic and opens each project folder given after the command.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean
    get() = false

  override suspend fun start(args: List<String>) {
    val app = ApplicationManager.getApplication()
    val publisher = app.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC)
    coroutineScope { openProjectIfNeeded(args, app, this, publisher) }
    publisher.appStarted()
  }

  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope, publisher: AppLifecycleListener) {
    publisher.appFrameCreated(args)
    for (arg in args) {
      val path = runCatching { Path.of(arg) }.getOrNull()
      if (path != null && Files.isDirectory(path)) ProjectManager.getInstance().openProject(path)
    }
  }
}
