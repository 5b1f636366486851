package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.ui.popup.JBPopup

// Tracks UI interactions a client started (a chosen intention, a popup it may open) while they run.
class BackendFeelLuckyUiHelper(private val session: ClientAppSession) {
  @Volatile var currentMarker: Any? = null
    private set
  @Volatile var componentPopupsAllowed: Boolean = false
    private set

  fun executeWithUiInteractionMarker(token: Any, action: () -> Boolean): Boolean {
    val old = currentMarker
    currentMarker = token
    try {
      return action()
    }
    finally {
      currentMarker = old
    }
  }

  fun allowComponentPopup(create: () -> JBPopup): JBPopup {
    val old = componentPopupsAllowed
    componentPopupsAllowed = true
    try {
      return create()
    }
    finally {
      componentPopupsAllowed = old
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.service<BackendFeelLuckyUiHelper>()
  }
}
