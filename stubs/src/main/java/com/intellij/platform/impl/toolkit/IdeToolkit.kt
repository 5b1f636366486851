// Stand-in for the host platform: the IDE's AWT toolkit pieces (graphics environment, focus and mouse peers).
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.FocusEvent

open class IdeGraphicsEnvironment {
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? =
    if (GraphicsEnvironment.isHeadless()) null
    else GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices
      .map { it.defaultConfiguration }
      .firstOrNull { it.bounds.intersects(bounds) }

  companion object {
    private val instance = IdeGraphicsEnvironment()
    @JvmStatic fun getInstance(): IdeGraphicsEnvironment = instance
  }
}

object IdeKeyboardFocusManagerPeer {
  @JvmStatic fun deliverFocus(currentOwner: Component?, lightweightChild: Component, window: Window, temporary: Boolean,
                              focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean =
    lightweightChild.requestFocusInWindow(cause)
}

object IdeMouseInfoPeer {
  @Volatile private var underCursor: Component? = null
  @JvmStatic fun setComponentUnderCursor(component: Component?) { underCursor = component }
  @JvmStatic fun getComponentUnderCursor(): Component? = underCursor
}
