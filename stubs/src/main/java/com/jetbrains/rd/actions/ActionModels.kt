// Stand-in for the host platform: rd conversions of actions and ids of actions without one.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Constraints
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.ActionConstraintModel
import com.jetbrains.rd.ide.model.PresentationModel
import java.util.IdentityHashMap

class DynamicActionsIdHolder {
  private val ids = IdentityHashMap<AnAction, String>()
  @Synchronized fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic." + (ids.size + 1) }
}

fun Presentation.toModel(action: AnAction): PresentationModel = PresentationModel(text, isEnabled, isVisible)

fun Constraints.toModel(): ActionConstraintModel = ActionConstraintModel(myAnchor.name, myRelativeToActionId)
