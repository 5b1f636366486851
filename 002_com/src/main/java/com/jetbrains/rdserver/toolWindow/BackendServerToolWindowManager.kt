package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import java.util.concurrent.ConcurrentHashMap

// The project's tool windows on the backend: the host's own ones, and for each client which of them it shows and which is active.
class BackendServerToolWindowManager : ToolWindowManager() {
  private val hostToolWindows = ConcurrentHashMap<String, ToolWindow>()
  private val shown = ConcurrentHashMap<ClientId, MutableSet<String>>()
  private val active = ConcurrentHashMap<ClientId, String>()

  fun registerHostToolWindow(toolWindow: ToolWindow) {
    hostToolWindows[toolWindow.id] = toolWindow
  }

  override fun getToolWindow(id: String?): ToolWindow? = id?.let { hostToolWindows[it] }

  fun getHostToolWindow(id: String): ToolWindow? = hostToolWindows[id]

  private fun shownFor(client: ClientId) = shown.getOrPut(client) { ConcurrentHashMap.newKeySet() }

  fun isActiveToolWindow(id: String): Boolean = active[ClientId.current] == id

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    shownFor(ClientId.current).add(id)
    active[ClientId.current] = id
    runnable?.run()
  }

  fun showToolWindow(id: String) {
    shownFor(ClientId.current).add(id)
  }

  fun isToolWindowShown(id: String): Boolean = id in shownFor(ClientId.current)

  fun hideToolWindow(id: String, hideSide: Boolean) {
    shownFor(ClientId.current).remove(id)
    active.remove(ClientId.current, id)
  }

  fun unregisterToolWindow(id: String) {
    hideToolWindow(id, false)
    hostToolWindows.remove(id)
  }
}
