// Stand-in for the host platform: the text-control model bound to an editor (none until one is bound).
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlModel

private val models = java.util.WeakHashMap<Editor, TextControlModel>()

fun Editor.getTextControlModel(): TextControlModel? = synchronized(models) { models[this] }

fun Editor.bindTextControlModel(model: TextControlModel) {
  synchronized(models) { models[this] = model }
}
