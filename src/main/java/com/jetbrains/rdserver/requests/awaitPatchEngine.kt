package com.jetbrains.rdserver.requests

import kotlinx.coroutines.CompletableDeferred

/** Completed once the patch engine (which applies the clients' document changes) has caught up. */
object PatchEngineState {
  @Volatile
  var ready: CompletableDeferred<Unit> = CompletableDeferred(Unit)
}

/** Waits until the patch engine has applied what the clients sent so far. */
suspend fun awaitPatchEngine() {
  PatchEngineState.ready.await()
}
