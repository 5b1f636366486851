package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// A client connection that can show backend windows.
class LuxHostConnection(val session: ClientAppSession?, val lifetime: Lifetime) {
  fun bindAdapter(lifetime: LifetimeDefinition, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter =
    LuxGraphicsAdapter(this, adapter.window.width, adapter.window.height)
}

// Host side of the remote UI: the backend windows shown on clients and the connection they are bound to; holds back
// the welcome frame until a client asks for it.
@Service(Service.Level.APP)
class LuxHostService {
  private val ids = AtomicInteger()
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()
  @Volatile var connection: LuxHostConnection? = null

  @Volatile
  var welcomeFramePostponed: Boolean = false
    private set

  fun register(lifetime: LifetimeDefinition, adapter: LuxComponentAdapter): Int {
    val id = ids.incrementAndGet()
    adapters[id] = adapter
    lifetime.onTermination { adapters.remove(id) }
    return id
  }

  fun bindIfPossible(adapter: LuxComponentAdapter) {
    val current = connection ?: return
    if (current.lifetime.isAlive && !adapter.isBound) adapter.bindTo(current)
  }

  fun postponeWelcomeFrameShowing() {
    welcomeFramePostponed = true
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }
}
