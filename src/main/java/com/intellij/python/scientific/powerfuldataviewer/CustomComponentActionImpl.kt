package com.intellij.python.scientific.powerfuldataviewer

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CustomComponentAction
import com.intellij.openapi.actionSystem.Presentation
import javax.swing.JComponent

/** A toolbar entry that is just the given component; it does nothing when invoked. */
class CustomComponentActionImpl(private val component: JComponent) : AnAction(), CustomComponentAction {
  override fun actionPerformed(e: AnActionEvent) {}

  override fun createCustomComponent(presentation: Presentation, place: String): JComponent = component
}
