package com.jetbrains.thinclient.editors.gutter

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext

/** Expands the popup groups of text annotations (gutter) locally; other groups are not intercepted. */
object TextAnnotationPopupExpansionInterceptor {
  private val groups = java.util.Collections.newSetFromMap(java.util.WeakHashMap<ActionGroup, Boolean>())

  fun register(group: ActionGroup) {
    synchronized(groups) { groups.add(group) }
  }

  suspend fun tryIntercept(context: DataContext, place: String, group: ActionGroup): List<AnAction>? {
    if (synchronized(groups) { group !in groups }) return null
    return group.getChildren(AnActionEvent.createFromDataContext(place, null, context)).toList()
  }
}
