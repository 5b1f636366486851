// Stand-in for the host platform: the launcher. It reads META-INF/plugin.xml, creates the application
// from it, and runs the starter that the descriptor registers under the first argument (the IDE starter
// when there is none): premain, then start (or main on the thread its modality asks for).
package com.intellij.idea

import com.intellij.ide.findStarter
import com.intellij.ide.plugins.PluginXml
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object Main {
  @JvmStatic
  fun main(args: Array<String>) {
    start(args.toList())
  }

  /** Creates the application from the descriptor and makes it current. */
  @JvmStatic
  fun createApplication(): ApplicationImpl {
    val app = ApplicationImpl(PluginXml.load())
    ApplicationManager.setApplication(app)
    return app
  }

  /** Starts the program with [args] as a command line; returns the starter that ran. */
  @JvmStatic
  fun start(args: List<String>): ApplicationStarter {
    createApplication()
    val starter = args.firstOrNull()?.let { findStarter(it) } ?: IdeStarter()
    starter.premain(args)
    runBlocking {
      if (starter is ModernApplicationStarter) {
        starter.start(args)
      }
      else if (starter.requiredModality == ApplicationStarter.NOT_IN_EDT) {
        starter.main(args)
      }
      else {
        withContext(Dispatchers.EDT) { starter.main(args) }
      }
    }
    return starter
  }
}
