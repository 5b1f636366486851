// Stand-in for the host platform: presentations per action for one UI, and an update session.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

open class PresentationFactory {
  private val presentations = java.util.WeakHashMap<AnAction, Presentation>()

  fun getPresentation(action: AnAction): Presentation =
    synchronized(presentations) { presentations.getOrPut(action) { action.templatePresentation.clone() } }
}

