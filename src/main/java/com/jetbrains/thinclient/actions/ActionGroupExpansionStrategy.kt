package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.rd.actions.ActionProvider

/** Decides which groups the backend expands: those with a registered id. Decisions are cached until new registrations. */
class ActionGroupExpansionStrategy {
  private val decisions = java.util.WeakHashMap<ActionGroup, Boolean>()

  fun isDelegating(group: ActionGroup): Boolean = synchronized(decisions) {
    decisions.getOrPut(group) { ActionProvider.getId(group) != null }
  }

  fun afterActionRegistration() {
    synchronized(decisions) { decisions.clear() }
  }
}
