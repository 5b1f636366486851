package com.jetbrains.thinclient.connection.handler

import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.state.model.SessionState
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles the states of the client's session: reacts to each state and ends the client when the session is over. */
abstract class ThinClientHandler(protected val scope: CoroutineScope) {
  abstract val sessionLabel: String

  abstract suspend fun handleSessionState(state: SessionState)

  abstract suspend fun showExitDialog(exitCode: Int, message: String?)

  /** Hands [state] to [handleSessionState] in the handler's scope. */
  fun processSessionState(state: SessionState) {
    scope.launch { handleSessionState(state) }
  }

  protected fun connectionCodeFor(exitCode: Int): ConnectionCode = ConnectionCode.of(exitCode)

  /** Ends the client process's application. */
  @Suppress("UNUSED_PARAMETER")
  protected fun terminateClient(exitCode: Int) {
    application.exit(true, true, false)
  }
}
