// Stand-in for the host platform: a cell of a notebook editor (type, source text, extensions).
package com.intellij.notebooks.visualization.ui

import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.openapi.Disposable
import com.intellij.openapi.observable.properties.AtomicProperty
import kotlin.reflect.KClass

class EditorCell(val notebook: EditorNotebook, val type: NotebookCellLines.CellType, source: String) : Disposable {
  val source: AtomicProperty<String> = AtomicProperty(source)
  private val extensions = LinkedHashMap<KClass<*>, EditorCellExtension>()

  fun <T : EditorCellExtension> addExtension(type: KClass<T>, extension: T) {
    extensions[type] = extension
  }

  fun <T : EditorCellExtension> getExtension(type: KClass<T>): T? = extensions[type] as T?

  override fun dispose() {}
}
