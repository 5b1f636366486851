// Stand-in for the host platform: the id of a client of the IDE (the local one, or a remote guest) and the current one on this thread.
package com.intellij.codeWithMe

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  override fun toString(): String = value

  companion object {
    @JvmField val localId: ClientId = ClientId("Host")
    private val currentId = ThreadLocal.withInitial { localId }

    @JvmStatic val current: ClientId get() = currentId.get()

    @JvmStatic val currentOrNull: ClientId? get() = currentId.get()

    @JvmStatic
    fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      val old = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(old)
      }
    }

    @JvmStatic
    fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T = withClientId(clientId, action)

    /** The current client as a coroutine context element. */
    @JvmStatic
    fun coroutineContext(): CoroutineContext = current.asContextElement()
  }
}

class ClientIdContextElement(val clientId: ClientId) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ClientIdContextElement>
}

fun ClientId.asContextElement(): CoroutineContext.Element = ClientIdContextElement(this)
