// Stand-in for the host platform: a simple dialog with OK and Cancel. Without a display it is not shown and
// answers Cancel.
package com.intellij.openapi.ui

import java.awt.GraphicsEnvironment
import javax.swing.JComponent
import javax.swing.JOptionPane

open class DialogBuilder {
  class ActionDescriptor internal constructor(var text: String) {
    fun setText(text: String): ActionDescriptor = apply { this.text = text }
  }

  var centerPanel: JComponent? = null
    private set
  var title: String? = null
    private set
  private val ok = ActionDescriptor("OK")
  private val cancel = ActionDescriptor("Cancel")

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): ActionDescriptor = ok
  fun addCancelAction(): ActionDescriptor = cancel

  /** 0 when accepted, 1 when cancelled. */
  fun show(): Int {
    if (GraphicsEnvironment.isHeadless()) return CANCEL_EXIT_CODE
    val answer = JOptionPane.showOptionDialog(null, centerPanel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                                              arrayOf(ok.text, cancel.text), ok.text)
    return if (answer == 0) OK_EXIT_CODE else CANCEL_EXIT_CODE
  }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1
  }
}
