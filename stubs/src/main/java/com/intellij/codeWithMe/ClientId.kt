// Stand-in for the host platform: the id of the client a piece of work runs for.
package com.intellij.codeWithMe

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  companion object {
    private val currentId = ThreadLocal<ClientId?>()
    @JvmStatic val localId: ClientId = ClientId("Host")
    @JvmStatic val current: ClientId get() = currentId.get() ?: localId

    @JvmStatic fun <T> withClientId(id: ClientId?, block: () -> T): T {
      val old = currentId.get()
      currentId.set(id)
      try { return block() } finally { currentId.set(old) }
    }
    @JvmStatic fun <T> withExplicitClientId(id: ClientId?, block: () -> T): T = withClientId(id, block)
    @JvmStatic fun coroutineContext(): CoroutineContext = current.asContextElement()
  }
}

class ClientIdContextElement(val clientId: ClientId) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ClientIdContextElement>
}

fun ClientId.asContextElement(): CoroutineContext.Element = ClientIdContextElement(this)
