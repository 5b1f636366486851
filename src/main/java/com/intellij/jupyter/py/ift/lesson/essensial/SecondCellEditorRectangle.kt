/*
 * Supplies a highlight rectangle read from a shared reference, which must be set before this runs,
 * and only for the task's own editor.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.openapi.editor.impl.EditorComponentImpl
import kotlin.jvm.internal.Ref
import training.dsl.TaskRuntimeContext
import java.awt.Component
import java.awt.Rectangle

internal class SecondCellEditorRectangle(private val rectangleRef: Ref.ObjectRef<Rectangle>) : (TaskRuntimeContext, Component) -> Rectangle? {
  override fun invoke(explicitComponentPartDetection: TaskRuntimeContext, it: Component): Rectangle? {
    it as EditorComponentImpl
    // Other editors yield null; for the task's editor an unset reference throws
    // UninitializedPropertyAccessException rather than returning null.
    return if (it.editor != explicitComponentPartDetection.editor) null
    else rectangleRef.element ?: throw UninitializedPropertyAccessException("lateinit property rectangle has not been initialized")
  }
}
