// Stand-in for the host platform: a tool window with its decorator, and the listener of shown tool windows.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.ToolWindow
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.util.messages.Topic
import javax.swing.JComponent

interface ToolWindowEx : ToolWindow {
  val decorator: InternalDecoratorImpl?
}

class ToolWindowImpl(override val id: String, override val decorator: InternalDecoratorImpl) : ToolWindowEx {
  override val component: JComponent = decorator.content
  override var isVisible: Boolean = false
    private set
  override val contentManagerIfCreated: Any? = Any()

  override fun show() {
    isVisible = true
  }
}

interface ToolWindowManagerListener {
  fun toolWindowShown(toolWindow: ToolWindow) {}

  companion object {
    @JvmField val TOPIC: Topic<ToolWindowManagerListener> = Topic(ToolWindowManagerListener::class.java)
  }
}
