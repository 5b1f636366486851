// Stand-in for the host platform: a pointer to a notebook cell, made by the editor's pointer factory.
package com.intellij.notebooks.visualization

import com.intellij.openapi.editor.Editor

class NotebookIntervalPointer(private val interval: NotebookCellLines.Interval) {
  fun get(): NotebookCellLines.Interval? = interval
}

class NotebookIntervalPointerFactory private constructor() {
  private val pointers = HashMap<NotebookCellLines.Interval, NotebookIntervalPointer>()

  fun create(interval: NotebookCellLines.Interval): NotebookIntervalPointer = pointers.getOrPut(interval) { NotebookIntervalPointer(interval) }

  companion object {
    private val factories = java.util.WeakHashMap<Editor, NotebookIntervalPointerFactory>()

    @JvmStatic
    fun get(editor: Editor): NotebookIntervalPointerFactory = synchronized(factories) { factories.getOrPut(editor) { NotebookIntervalPointerFactory() } }

    @JvmStatic
    fun getOrNull(editor: Editor): NotebookIntervalPointerFactory? = synchronized(factories) { factories[editor] }
  }
}
