package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.rd.platform.util.lifetime
import java.util.concurrent.ConcurrentHashMap

// The project's tool windows on the backend: the host's own ones, each remote client's own ones (made from the registered
// factories), and for each client which of them it shows and which is active.
class BackendServerToolWindowManager(private val project: Project) : ToolWindowManager() {
  private val hostToolWindows = ConcurrentHashMap<String, ToolWindow>()
  private val clientToolWindows = ConcurrentHashMap<ClientId, ConcurrentHashMap<String, BackendToolWindow>>()
  private val shown = ConcurrentHashMap<ClientId, MutableSet<String>>()
  private val active = ConcurrentHashMap<ClientId, String>()

  fun registerHostToolWindow(toolWindow: ToolWindow) {
    hostToolWindows[toolWindow.id] = toolWindow
  }

  override fun getToolWindow(id: String?): ToolWindow? = id?.let { clientToolWindow(it) ?: hostToolWindows[it] }

  // Asked in a remote client's context for a registered tool window: that client's own window, made on the first request.
  private fun clientToolWindow(id: String): BackendToolWindow? {
    val session = ClientSessionsManager.getProjectSession(project, ClientId.current)?.takeUnless { it.isLocal } ?: return null
    val windows = clientToolWindows.getOrPut(session.clientId) { ConcurrentHashMap() }
    windows[id]?.let { return it }
    val ep = ToolWindowEP.EP_NAME.findFirstSafe { it.id == id } ?: return null
    val position = BeToolWindowPosition.values().firstOrNull { it.name.equals(ep.anchor, ignoreCase = true) } ?: BeToolWindowPosition.Left
    val window = BackendToolWindow(id, session, BeToolWindow(position, canCloseContents = false, sideTool = false), ep.factory, session.lifetime)
    windows.putIfAbsent(id, window)?.let { return it }
    session.lifetime.onTermination { windows.remove(id, window) }
    window.init()
    return window
  }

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
    clientToolWindows[ClientId.current]?.remove(id)
    hostToolWindows.remove(id)
  }
}
