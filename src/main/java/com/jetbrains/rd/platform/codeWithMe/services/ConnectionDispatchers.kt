package com.jetbrains.rd.platform.codeWithMe.services

import com.intellij.openapi.components.service
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Application service: the scope that connection jobs run in. */
class ConnectionDispatchers {
  val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("connection"))

  companion object {
    /** Where connection jobs run: blocking I/O is allowed. */
    val context: CoroutineContext = Dispatchers.IO

    fun getInstance(): ConnectionDispatchers = service()
  }
}
