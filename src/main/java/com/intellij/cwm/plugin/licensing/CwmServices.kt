package com.intellij.cwm.plugin.licensing

import com.intellij.cwm.plugin.common.lobby.LobbySessionClient
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.delay

/** The pairing session of a project: its shared id, its lobby client and the parameters it was started with. */
@Service(Service.Level.PROJECT)
class CwmServices {
  @Volatile var sharedCwmSessionId: String? = null
  @Volatile var sessionClientHolder: SessionClientHolder? = null
  @Volatile var parameters: Map<String, String> = emptyMap()

  fun sessionParameters(): Map<String, String> = parameters

  /** Holds the provider of the session's lobby client. */
  class SessionClientHolder(private val provider: SessionClientProvider) {
    fun provider(): SessionClientProvider = provider
  }

  fun interface SessionClientProvider {
    fun client(): LobbySessionClient?
  }

  companion object {
    private val LOG = Logger.getInstance(CwmServices::class.java)

    fun getInstance(project: Project): CwmServices = project.service()

    fun trace(message: String) = LOG.trace(message)
  }
}

/** Runs [action], and again after a pause growing by [backoff] times, up to [attempts] runs; the last failure is thrown. */
suspend fun <T> CwmServices.Companion.runWithRetries(backoff: Double, attempts: Int, action: suspend () -> T): T {
  var pause = 100L
  repeat(attempts - 1) {
    try {
      return action()
    }
    catch (e: kotlinx.coroutines.CancellationException) {
      throw e
    }
    catch (e: Exception) {
      delay(pause)
      pause = (pause * backoff).toLong()
    }
  }
  return action()
}
