// Stand-in for the host platform: a modal dialog; it shows nothing and answers Cancel when headless.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.JComponent
import javax.swing.JOptionPane

abstract class DialogWrapper(val project: Project?, canBeParent: Boolean = true) {
  constructor(canBeParent: Boolean) : this(null, canBeParent)

  var title: String = ""
  var isResizable: Boolean = true
  var contentPanel: JComponent? = null
    private set
  var isOK: Boolean = false
    private set

  protected open fun init() {
    contentPanel = createCenterPanel()
  }

  protected abstract fun createCenterPanel(): JComponent?

  open fun getPreferredFocusedComponent(): JComponent? = null

  protected open fun doOKAction() {
    isOK = true
  }

  fun showAndGet(): Boolean {
    if (GraphicsEnvironment.isHeadless()) return false
    if (JOptionPane.showConfirmDialog(null, contentPanel, title, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) doOKAction()
    return isOK
  }
}
