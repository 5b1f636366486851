package com.jetbrains.rdserver.distributedTests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime

// Per-client test host: a sync round runs the model's acknowledgement handler.
class BackendDistributedTestHost(private val session: ClientAppSession) {
  companion object {
    fun getInstance(session: ClientAppSession): BackendDistributedTestHost = session.service<BackendDistributedTestHost>()
  }

  @Volatile var syncCount: Int = 0
    private set

  suspend fun syncProtocolEvents() {
    BackendDistributedTestHostBindModel1()(Lifetime.Eternal, Unit)
    syncCount++
  }
}
