/*
 * Suspends the calling coroutine until a transfer's CompletableFuture completes.
 */
package com.jetbrains.thinclient.actions.internal

import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

suspend fun awaitTransferFuture(future: CompletableFuture<Unit>) {
    // await rethrows the future's exception if it fails.
    return future.await()
}
