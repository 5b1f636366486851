package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionModel

// Turns a backend action into the model the client shows; actions without an id are not sent.
class BackendActionConverter(private val session: ClientAppSession) {
  class Options(val includeSeparators: Boolean = true)

  fun createModel(action: AnAction, options: Options): ActionModel? {
    if (action is Separator && !options.includeSeparators) return null
    val id = BackendActionIdProvider.getId(action, session) ?: return null
    return ActionModel(id)
  }
}
