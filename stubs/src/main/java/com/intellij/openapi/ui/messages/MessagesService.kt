// Stand-in for the host platform: message dialogs. There is no window here: a dialog is written to the log
// and answered with its first option (0).
package com.intellij.openapi.ui.messages

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import javax.swing.Icon

interface MessagesService {
  fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>, icon: Icon?, doNotAskOption: Any?): Int

  companion object {
    private val logger = Logger.getInstance(MessagesService::class.java)

    private val headless = object : MessagesService {
      override fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>, icon: Icon?, doNotAskOption: Any?): Int {
        logger.info("$title: $message")
        return 0
      }
    }

    @JvmStatic
    fun getInstance(): MessagesService = headless
  }
}
