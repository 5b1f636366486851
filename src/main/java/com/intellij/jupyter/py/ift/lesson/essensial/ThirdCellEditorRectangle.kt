/*
 * Builds a one-line highlight rectangle in the task's editor, starting at a point held in a shared
 * reference that must be set first.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.editor.impl.EditorComponentImpl
import kotlin.jvm.internal.Ref
import training.dsl.TaskRuntimeContext
import java.awt.Component
import java.awt.Point
import java.awt.Rectangle

internal class ThirdCellEditorRectangle(private val startPointRef: Ref.ObjectRef<Point>) : (TaskRuntimeContext, Component) -> Rectangle? {
  override fun invoke(explicitComponentPartDetection: TaskRuntimeContext, it: Component): Rectangle? {
    it as EditorComponentImpl
    return if (it.editor != explicitComponentPartDetection.editor) null
    else {
      val startPoint = startPointRef.element
                       ?: throw UninitializedPropertyAccessException("lateinit property startPoint has not been initialized")
      // Example: a start point of (100, 40) in a 600-wide editor with line height 18 gives x 97, y
      // 40, width 480 and height 18.
      Rectangle(startPoint.x - 3, startPoint.y, it.size.width - startPoint.x - 20, explicitComponentPartDetection.editor.lineHeight)
    }
  }
}
