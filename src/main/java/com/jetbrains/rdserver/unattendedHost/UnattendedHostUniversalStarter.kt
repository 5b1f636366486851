/*
 * Starts the IDE in unattended remote-host mode, then hands control to another application starter
 * chosen from the command line. Each entry point drops the first argument and strips remote-dev
 * arguments before the delegate sees them. premain and start each look up the delegate again from
 * the same cleaned arguments, so both reach the same starter. start runs the shared unattended
 * setup, then the overridable hook, then the delegate.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.PortSettings
import com.jetbrains.rdserver.ports.RemoteDefaults
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
  /**
   * Example: for [a, b, c], only b and c go through stripRemoteDevArguments, and a never reaches
   * the delegate.
   */
  private fun getCleanedArguments(args: List<String>) = UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

  // The first cleaned argument names the starter to delegate to; the IDE starter is the fallback
  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    val action = args.getOrNull(0)
    return if (action != null) {
      findStarter(action)
    }
    else {
      null
    } ?: IdeStarter()
  }

  /**
   * Subclasses may override this to change the port handed to UnattendedStarterUtil.start.
   */
  open val defaultPort: PortSettings = RemoteDefaults.DEFAULT_PORT

  override val isHeadless: Boolean = false

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()

    val cleanedArguments = getCleanedArguments(args)

    getDelegateStarter(cleanedArguments).premain(cleanedArguments)
  }

  open suspend fun beforeDelegatingInStart(args: List<String>) { }

  override suspend fun start(args: List<String>) {
    // The setup gets the arguments before remote-dev stripping, unlike the delegate.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)

    beforeDelegatingInStart(cleanedArguments)

    val delegateStarter = getDelegateStarter(cleanedArguments)

    // Modern starters run their suspend start in the current context; other starters run main in a
    // context picked from requiredModality.
    if (delegateStarter is ModernApplicationStarter) {
      delegateStarter.start(cleanedArguments)
    }
    else {
      val context: CoroutineContext = when (delegateStarter.requiredModality) {
        ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
        // Any requiredModality other than NOT_IN_EDT or ANY_MODALITY runs on the EDT with no
        // modality element.
        ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
        else -> Dispatchers.EDT
      }

      withContext(context) {
        delegateStarter.main(cleanedArguments)
      }
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val argsToCheck = getCleanedArguments(args)
    // Suspends until the processor's future completes and returns its result.
    return CommandLineProcessor.processExternalCommandLine(argsToCheck, currentDirectory).future.await()
  }
}
