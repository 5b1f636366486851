// Stand-in for the host platform: ids of actions registered with the action manager.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction

object ActionProvider {
  private val ids = java.util.WeakHashMap<AnAction, String>()

  fun register(action: AnAction, id: String) {
    synchronized(ids) { ids[action] = id }
  }

  fun getId(action: AnAction): String? = synchronized(ids) { ids[action] }
}
