// Stand-in for the host platform: a command-line starter of the application.
package com.intellij.openapi.application

import com.intellij.ide.CliResult

interface ApplicationStarter {
  val commandName: String? get() = null

  fun premain(args: List<String>) {}

  fun canProcessExternalCommandLine(): Boolean = false

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult = CliResult(-1, null)
}

abstract class ModernApplicationStarter : ApplicationStarter {
  abstract suspend fun start(args: List<String>)
}
