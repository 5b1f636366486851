// Stand-in for the host platform: cancellation of a running task.
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException

open class ProcessCanceledException(cause: Throwable? = null) : RuntimeException(cause), ControlFlowException

suspend fun <T> blockingContext(action: () -> T): T = action()
