// Stand-in for the host platform: the id of an editor that both sides of a split IDE know.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor

data class EditorId(val id: Int) {
  companion object {
    private val editors = HashMap<Int, java.lang.ref.WeakReference<Editor>>()

    fun of(editor: Editor): EditorId = synchronized(editors) {
      val id = System.identityHashCode(editor)
      editors[id] = java.lang.ref.WeakReference(editor)
      EditorId(id)
    }

    internal fun find(id: Int): Editor? = synchronized(editors) { editors[id]?.get() }
  }
}

fun EditorId.findEditorOrNull(): Editor? = EditorId.find(id)
