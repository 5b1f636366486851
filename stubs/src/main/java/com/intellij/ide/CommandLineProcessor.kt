// Stand-in for the host platform: command-line results and the processor that hands an external command
// line to the starter named by its first argument.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking

class CommandLineProcessorResult(val future: Deferred<CliResult>)

object CommandLineProcessor {
  @JvmStatic
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val starter = args.firstOrNull()?.let { findStarter(it) }
    val result = when {
      starter == null -> CliResult(1, "unknown command: ${args.firstOrNull()}")
      !starter.canProcessExternalCommandLine() -> CliResult(1, "${args[0]} does not take external command lines")
      else -> runBlocking { starter.processExternalCommandLine(args, currentDirectory) }
    }
    return CommandLineProcessorResult(CompletableDeferred(result))
  }
}

const val APP_STARTER_EP: String = "com.intellij.appStarter"

/** The starter that the descriptor registers under [key], created anew. */
fun findStarter(key: String): ApplicationStarter? {
  val app = ApplicationManager.getApplication() as ApplicationImpl
  val spec = app.extensionSpecs(APP_STARTER_EP).firstOrNull { it.attributes["id"] == key } ?: return null
  return app.instantiate(Class.forName(spec.implementation)) as ApplicationStarter
}

/** The id under which the descriptor registers this starter's class. */
fun getCommandNameFromExtension(starter: ApplicationStarter): String? {
  val app = ApplicationManager.getApplication() as ApplicationImpl
  return app.extensionSpecs(APP_STARTER_EP).firstOrNull { it.implementation == starter.javaClass.name }?.attributes?.get("id")
}
