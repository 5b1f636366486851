// Stand-in for the host platform: which client an editor belongs to.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.ConcurrentHashMap

object ClientEditorManager {
  private val owners = ConcurrentHashMap<Editor, ClientId>()
  @JvmStatic fun setClientId(editor: Editor, clientId: ClientId) { owners[editor] = clientId }
  @JvmStatic fun getClientId(editor: Editor): ClientId? = owners[editor]
}
