/*
 * Callback that writes the lesson's notebookDefaultName into the given text field, replacing
 * whatever text it held.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.ui.components.fields.ExtendableTextField

private class SetNotebookDefaultNameAction(private val ui: ExtendableTextField,
                                           private val lesson: JupyterOnboardingTourLesson
) : () -> Unit {
  override fun invoke() {
    ui.text = lesson.notebookDefaultName
  }
}
