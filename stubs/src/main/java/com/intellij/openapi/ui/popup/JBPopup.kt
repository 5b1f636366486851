// Stand-in for the host platform: a popup holding a component; headless, it is shown nowhere.
package com.intellij.openapi.ui.popup

import com.intellij.ui.awt.RelativePoint
import java.awt.event.InputEvent
import javax.swing.JComponent

open class JBPopup(val content: JComponent, val title: String?) {
  var isVisible: Boolean = false
    private set
  var isOk: Boolean = false
    private set

  fun show(point: RelativePoint) {
    isVisible = true
    shown += this
  }

  open fun cancel() {
    isVisible = false
  }

  fun closeOk(e: InputEvent?) {
    isOk = true
    isVisible = false
  }

  fun canClose(): Boolean = true

  companion object {
    /** The popups shown so far. */
    @JvmStatic
    val shown: MutableList<JBPopup> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
