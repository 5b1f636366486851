// Stand-in for the host platform: focus requests.
package com.intellij.openapi.wm

import java.awt.Component
import java.awt.KeyboardFocusManager

open class IdeFocusManager {
  val focusOwner: Component? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner
  fun requestDefaultFocus(forced: Boolean) {}

  companion object {
    private val instance = IdeFocusManager()
    @JvmStatic fun getGlobalInstance(): IdeFocusManager = instance
  }
}
