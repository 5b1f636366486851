package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

/** Where the lead (the user followed here) has its focus: the lead's editor and active tool window. */
@Service(Service.Level.PROJECT)
class CWMUserFocusHost {
  @Volatile var leadEditor: Editor? = null
  @Volatile var leadActiveToolWindowId: String? = null

  fun isLeadEditor(editor: Editor): Boolean = editor == leadEditor

  companion object {
    fun getInstance(project: Project): CWMUserFocusHost = project.service()
  }
}
