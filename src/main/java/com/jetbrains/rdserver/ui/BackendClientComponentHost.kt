package com.jetbrains.rdserver.ui

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import java.awt.Rectangle
import javax.swing.JComponent

// Runs an action while a component is taken to sit at the client's screen bounds (so popups open there).
class BackendClientComponentHost {
  fun withScreenBounds(component: JComponent, bounds: Rectangle?, action: () -> Unit) {
    if (bounds == null) {
      action()
      return
    }
    val old = component.getClientProperty(SCREEN_BOUNDS_KEY)
    component.putClientProperty(SCREEN_BOUNDS_KEY, bounds)
    try {
      action()
    }
    finally {
      component.putClientProperty(SCREEN_BOUNDS_KEY, old)
    }
  }

  companion object {
    const val SCREEN_BOUNDS_KEY: String = "BackendClientComponentHost.screenBounds"

    fun getInstance(): BackendClientComponentHost = ApplicationManager.getApplication().service<BackendClientComponentHost>()
  }
}
