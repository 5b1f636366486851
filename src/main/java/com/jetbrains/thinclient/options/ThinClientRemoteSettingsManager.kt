package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import javax.swing.JComponent

/** The remote settings pages of one frontend session; disposing it ends their components' lifetimes. */
class ThinClientRemoteSettingsManager private constructor() : Disposable {
  private val caches = java.util.concurrent.ConcurrentHashMap<String, DirectTransferComponentsCache>()

  /** Components kept alive after their page was left, newest first; each has the action that disposes it. */
  class DirectTransferComponentsCache(private val capacity: Int) {
    private val entries = LinkedHashMap<JComponent, () -> Unit>()

    fun putAsFirst(component: JComponent, dispose: () -> Unit) {
      val evicted = synchronized(entries) {
        entries.remove(component)
        val old = entries.toList()
        entries.clear()
        entries[component] = dispose
        old.forEach { (c, d) -> entries[c] = d }
        if (entries.size > capacity) entries.entries.last().also { entries.remove(it.key) } else null
      }
      evicted?.value?.invoke()
    }

    fun remove(component: JComponent) {
      synchronized(entries) { entries.remove(component) }
    }

    operator fun contains(component: JComponent): Boolean = synchronized(entries) { component in entries }
  }

  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.getOrPut(project?.getLocationHash() ?: "") { DirectTransferComponentsCache(CACHE_SIZE) }

  override fun dispose() {
    caches.clear()
  }

  companion object {
    private const val CACHE_SIZE = 3
    private val managers = java.util.WeakHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      synchronized(managers) { managers.getOrPut(session) { ThinClientRemoteSettingsManager() } }
  }
}
