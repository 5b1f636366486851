// Stand-in for the host platform: the IDE's own starter. Without a window system it announces the frame
// on the application's life-cycle topic, opens each project folder given after the command, and then
// announces the start.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean
    get() = false

  override suspend fun start(args: List<String>) {
    val app = ApplicationManager.getApplication() as ApplicationImpl
    val publisher = app.getMessageBus().syncPublisher(AppLifecycleListener.TOPIC)
    openProjectIfNeeded(args, app, app.coroutineScope, publisher)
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
