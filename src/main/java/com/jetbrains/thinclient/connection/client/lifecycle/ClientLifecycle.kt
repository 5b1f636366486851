package com.jetbrains.thinclient.connection.client.lifecycle

import kotlinx.coroutines.CompletableDeferred

/** The client's current session; it completes with the reason it ended. */
class ClientLifecycle {
  @Volatile
  private var session = Session()

  fun currentSession(): Session = session

  fun startSession(): Session = Session().also { session = it }

  class Session {
    private val completion = CompletableDeferred<String>()

    fun complete(reason: String) {
      completion.complete(reason)
    }

    suspend fun awaitCompletion(): String = completion.await()
  }

  companion object {
    private val instance = ClientLifecycle()

    @JvmStatic
    fun getInstance(): ClientLifecycle = instance
  }
}
