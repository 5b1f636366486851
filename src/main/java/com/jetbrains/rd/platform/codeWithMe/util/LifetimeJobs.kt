package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs [block] on [dispatcher] while this lifetime lives. When the lifetime ends, the job is cancelled and awaited
 * for [timeout]; a job still running then is handed to [onTimeout], which must make it stop (close its channel...).
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  timeout: Duration,
  onTimeout: (Job) -> Unit,
  dispatcher: CoroutineDispatcher,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = CoroutineScope(SupervisorJob() + dispatcher + CoroutineName(name)).launch(block = block)
  onTermination {
    runBlocking {
      if (withTimeoutOrNull(timeout) { job.cancelAndJoin() } == null) {
        onTimeout(job)
      }
    }
  }
  return job
}
