package com.jetbrains.rd.platform.codeWithMe.connection.transport.selection

import com.jetbrains.rd.platform.codeWithMe.connection.transport.Transport
import com.jetbrains.rd.platform.codeWithMe.connection.transport.TransportCandidate
import com.jetbrains.rd.util.lifetime.Lifetime

/** Picks the first candidate, in the order added, that opens; the transport is closed with [lifetime]. */
class TransportSelector(private val lifetime: Lifetime) {
  private val candidates = mutableListOf<TransportCandidate>()

  fun addCandidates(list: List<TransportCandidate>) {
    candidates += list
  }

  suspend fun selectTransport(selectionLifetime: Lifetime): Transport {
    for (candidate in candidates) {
      val transport = candidate.open() ?: continue
      lifetime.onTermination { transport.channel.close() }
      return transport
    }
    throw IllegalStateException("no transport could be opened")
  }
}
