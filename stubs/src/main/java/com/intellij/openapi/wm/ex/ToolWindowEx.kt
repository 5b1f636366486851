// Stand-in for the host platform: a tool window with its decorator, and the listener of shown tool windows.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.ToolWindow
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.util.messages.Topic
import javax.swing.JComponent

abstract class ToolWindowEx(id: String) : ToolWindow(id) {
  abstract val decorator: InternalDecoratorImpl?
}

class ToolWindowImpl(id: String, override val decorator: InternalDecoratorImpl) : ToolWindowEx(id) {
  override val component: JComponent = decorator.content
}

interface ToolWindowManagerListener {
  fun toolWindowShown(toolWindow: ToolWindow) {}

  companion object {
    @JvmField val TOPIC: Topic<ToolWindowManagerListener> = Topic(ToolWindowManagerListener::class.java)
  }
}
