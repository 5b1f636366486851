// Stand-in for the host platform: a notebook editor; it makes its extensions and tells listeners of new and removed cells.
package com.intellij.notebooks.visualization.ui

import com.intellij.notebooks.visualization.EditorNotebookExtension
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.Disposer
import kotlin.reflect.KClass

class EditorNotebook(extensionFactories: List<(EditorNotebook) -> EditorNotebookExtension> = registeredExtensions()) : Disposable {
  val cells: MutableList<EditorCell> = mutableListOf()
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<EditorCellEventListener>()
  private val extensions: List<EditorNotebookExtension> = extensionFactories.map { it(this) }

  fun addCellEventsListener(disposable: Disposable, listener: EditorCellEventListener) {
    listeners += listener
    Disposer.register(disposable) { listeners -= listener }
  }

  fun <T : EditorNotebookExtension> getExtension(type: KClass<T>): T? = extensions.firstOrNull { type.isInstance(it) } as T?

  fun addCell(index: Int, type: NotebookCellLines.CellType, source: String): EditorCell {
    val cell = EditorCell(this, type, source)
    cells.add(index, cell)
    listeners.forEach { it.onEditorCellEvents(listOf(EditorCellEventListener.CellCreated(cell))) }
    return cell
  }

  fun removeCell(index: Int) {
    val cell = cells.removeAt(index)
    listeners.forEach { it.onEditorCellEvents(listOf(EditorCellEventListener.CellRemoved(cell, index))) }
    Disposer.dispose(cell)
  }

  override fun dispose() {}

  companion object {
    const val EXTENSION_POINT: String = "com.intellij.editorNotebookExtension"

    /** The extensions the descriptor registers; each is made with the notebook as its argument. */
    fun registeredExtensions(): List<(EditorNotebook) -> EditorNotebookExtension> =
      (ApplicationManager.getApplication() as ApplicationImpl).extensionSpecs(EXTENSION_POINT).mapNotNull { it.implementation }.map { name ->
        { notebook: EditorNotebook -> Class.forName(name).getConstructor(EditorNotebook::class.java).newInstance(notebook) as EditorNotebookExtension }
      }
  }
}
