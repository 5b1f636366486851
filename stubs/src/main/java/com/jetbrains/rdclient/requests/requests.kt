// Stand-in for the host platform: the frontend's queue of requests to the backend (one per session).
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest

abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest
  abstract fun debugDescription(): String
}

class FrontendAsyncRequestExecutor private constructor() {
  /** Models of the submitted requests, in order. */
  val submitted: MutableList<RdRequest> = java.util.concurrent.CopyOnWriteArrayList()

  val lastQueuedRequest: Long get() = submitted.size.toLong() - 1

  fun submitRequest(request: FrontendSimpleRequest) {
    submitted += request.createModel()
  }

  companion object {
    private val executors = java.util.WeakHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      synchronized(executors) { executors.getOrPut(session) { FrontendAsyncRequestExecutor() } }
  }
}
