package com.jetbrains.rd.platform.codeWithMe.session

import com.jetbrains.rd.platform.codeWithMe.client.transport.connection.ConnectionException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * One creator of [registry] has finished without giving a session. When every creator has finished so, [future]
 * fails with a [ConnectionException].
 */
internal fun TransportCreatorRegistry.Companion.onCreatorDone(
  counter: AtomicInteger,
  registry: TransportCreatorRegistry,
  future: CompletableFuture<ClientSession>,
  token: String,
  slot: Int,
  logPrefix: String,
  peer: ClientPeer,
) {
  val done = counter.incrementAndGet()
  logger.debug("$logPrefix creator ${peer.name} done without a session (slot $slot, $done of ${registry.allCreators.size})", null)
  if (done >= registry.allCreators.size) {
    future.completeExceptionally(ConnectionException("$logPrefix no transport for $token: all ${registry.allCreators.size} creators failed"))
  }
}
