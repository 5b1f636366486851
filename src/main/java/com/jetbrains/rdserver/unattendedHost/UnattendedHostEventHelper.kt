package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import java.awt.AWTEvent
import java.awt.Component
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

// Turns a client's input event on a window into the AWT event of the component under it, and dispatches it.
object UnattendedHostEventHelper {
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, lastPressedEvent: MouseEvent?): AWTEvent? {
    val awtEvent = convert(event, window, lastPressedEvent) ?: return null
    IdeEventQueue.getInstance().dispatchEvent(awtEvent)
    return awtEvent
  }

  private fun convert(event: LxEvent, window: Window, lastPressedEvent: MouseEvent?): AWTEvent? = when (event) {
    is LxMouseEvent -> {
      val target: Component = (if (event.type == LxMouseEventType.Dragged) lastPressedEvent?.component else null)
                              ?: SwingUtilities.getDeepestComponentAt(window, event.x, event.y) ?: window
      val point = SwingUtilities.convertPoint(window, event.x, event.y, target)
      val id = when (event.type) {
        LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
        LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
        LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
        LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
        LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
        LxMouseEventType.Wheel -> MouseEvent.MOUSE_WHEEL
      }
      MouseEvent(target, id, System.currentTimeMillis(), event.modifiers, point.x, point.y, 1, false, event.button)
    }
    is LxKeyEvent -> {
      val target = window.mostRecentFocusOwner ?: window
      KeyEvent(target, event.id, System.currentTimeMillis(), event.modifiers, event.keyCode, event.keyChar)
    }
    else -> null
  }
}
