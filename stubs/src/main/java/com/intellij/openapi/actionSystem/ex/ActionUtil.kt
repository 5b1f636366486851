// Stand-in for the host platform: running actions and their button look.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import java.awt.Graphics
import javax.swing.JComponent

object ActionUtil {
  @JvmField val INLINE_ACTIONS: com.intellij.openapi.util.Key<List<AnAction>> = com.intellij.openapi.util.Key.create("INLINE_ACTIONS")

  /** Updates [action] for [event]; true when it is enabled afterwards. */
  @JvmStatic
  fun lastUpdateAndCheckDumb(action: AnAction, event: AnActionEvent, visibilityMatters: Boolean): Boolean {
    action.update(event)
    return event.presentation.isEnabled && (!visibilityMatters || event.presentation.isVisible)
  }

  @JvmStatic
  fun performDumbAwareWithCallbacks(action: AnAction, event: AnActionEvent, performRunnable: () -> Unit) {
    performRunnable()
  }
}

open class ActionButtonLook {
  open fun paintBackground(g: Graphics, component: JComponent) {}
  open fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK: ActionButtonLook = ActionButtonLook()
  }
}
