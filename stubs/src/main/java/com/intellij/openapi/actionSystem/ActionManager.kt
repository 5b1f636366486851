// Stand-in for the host platform: the action registry. It holds the actions and groups that the descriptor
// registers (a group declared inside another is added to it) and those registered at run time.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import java.util.concurrent.ConcurrentHashMap

@Service
class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  init {
    val app = ApplicationManager.getApplication() as ApplicationImpl
    for (spec in app.descriptor.actions) {
      val action = when {
        spec.className != null -> app.instantiate(Class.forName(spec.className)) as AnAction
        spec.isGroup -> DefaultActionGroup(spec.text)
        else -> continue
      }
      spec.text?.let { action.templatePresentation.text = it }
      actions[spec.id] = action
      (spec.parentGroup?.let { actions[it] } as? DefaultActionGroup)?.add(action)
    }
  }

  fun getAction(id: String): AnAction? = actions[id]

  fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  fun registerAction(id: String, action: AnAction) {
    actions[id] = action
  }

  fun unregisterAction(id: String) {
    actions.remove(id)
  }

  companion object {
    @JvmStatic
    fun getInstance(): ActionManager = ApplicationManager.getApplication().getService(ActionManager::class.java)
  }
}
