// Stand-in for the host platform: message dialogs. There is no screen here: each message is kept (and logged), and questions get "no".
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

object Messages {
  const val YES: Int = 0
  const val NO: Int = 1

  /** The messages shown so far, as "title: text". */
  @JvmField val shown: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

  private fun show(title: String?, message: String) {
    shown += "$title: $message"
    Logger.getInstance(Messages::class.java).info("$title: $message")
  }

  @JvmStatic fun showErrorDialog(message: String, title: String) = show(title, message)
  @JvmStatic fun showErrorDialog(project: Project?, message: String, title: String) = show(title, message)
  @JvmStatic fun showInfoMessage(project: Project?, message: String, title: String) = show(title, message)

  @JvmStatic
  fun showYesNoDialog(project: Project?, message: String, title: String): Int {
    show(title, message)
    return NO
  }
}
