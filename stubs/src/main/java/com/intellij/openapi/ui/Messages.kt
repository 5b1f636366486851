// Stand-in for the host platform: message dialogs (headless: written to stderr and kept).
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import javax.swing.Icon
import javax.swing.ImageIcon

object Messages {
  val shown = java.util.concurrent.CopyOnWriteArrayList<String>()
  @JvmStatic fun showMessageDialog(project: Project?, message: String, title: String, icon: Icon?) {
    shown.add("$title: $message")
    System.err.println("DIALOG $title: $message")
  }
  @JvmStatic fun getErrorIcon(): Icon = ImageIcon()
}
