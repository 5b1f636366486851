// Stand-in for the host platform: hooks into action updates and group expansion; the defaults call the original.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.project.Project

interface ActionUpdaterInterceptor {
  fun allowsFastUpdate(project: Project?, group: ActionGroup, place: String): Boolean = true

  fun treatDefaultActionGroupAsDynamic(): Boolean = false

  suspend fun expandActionGroup(group: ActionGroup, context: DataContext, place: String, uiKind: ActionUiKind,
                                presentationFactory: PresentationFactory, updateSession: SuspendingUpdateSession,
                                original: suspend () -> List<AnAction>?): List<AnAction>? = original()

  suspend fun updateAction(action: AnAction, event: AnActionEvent, original: suspend () -> Boolean?): Boolean? = original()

  suspend fun getGroupChildren(group: ActionGroup, event: AnActionEvent, original: suspend () -> Array<out AnAction>?): Array<out AnAction>? =
    original()

  suspend fun <R> runUpdateSessionForInputEvent(actions: List<AnAction>, context: DataContext, place: String,
                                                updateSession: SuspendingUpdateSession, original: suspend (List<AnAction>) -> R): R =
    original(actions)
}

/** A group that shows another group's children. */
open class ActionGroupWrapper(val delegate: ActionGroup) : ActionGroup(delegate.templateText, delegate.isPopup) {
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = delegate.getChildren(e)
}

/** Where the action UI is shown. */
sealed class ActionUiKind {
  object TOOLBAR : ActionUiKind()
  object POPUP : ActionUiKind()
  object MAIN_MENU : ActionUiKind()
  object NONE : ActionUiKind()
}

object ActionPlaces {
  const val UNKNOWN: String = "unknown"
  const val MAIN_MENU: String = "MainMenu"
  const val POPUP: String = "popup"

  /** Popup places are "popup" or end with "Popup" or "ContextMenu". */
  @JvmStatic
  fun isPopupPlace(place: String): Boolean = place == POPUP || place.endsWith("Popup") || place.endsWith("ContextMenu")
}
