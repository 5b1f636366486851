package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.Backend
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendToolWindowTest {
  @Test
  fun `a client's tool window runs its factory once for that client and shows through the project's manager`() {
    val session = Backend.projectSession("client")
    val calls = mutableListOf<String>()
    val factory = object : ToolWindowFactory {
      override fun shouldBeAvailable(project: Project): Boolean { calls += "available for ${ClientId.current.value}"; return true }
      override fun init(toolWindow: ToolWindow) { calls += "init ${toolWindow.id}" }
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        calls += "content"
        toolWindow.contentManager.addContent(Content(JLabel("log"), "Log"))
      }
    }
    val model = BeToolWindow(BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false)
    val window = BackendToolWindow("Events", session, model, factory, LifetimeDefinition())

    window.init()
    window.init()
    assertEquals("Log", window.title)
    assertEquals(listOf("available for client", "init Events", "content"), calls)
    assertEquals(ToolWindowAnchor.BOTTOM, window.anchor)

    val manager = ToolWindowManager.getInstance(session.project) as BackendServerToolWindowManager
    window.show(null)
    assertTrue(ClientId.withClientId(session.clientId) { manager.isToolWindowShown("Events") })
    assertFalse(manager.isToolWindowShown("Events"))

    model.state.set(BeToolWindowState.Shown)
    window.activate(null, true, false)
    assertTrue(window.isActive)
    ClientId.withClientId(session.clientId) { window.setAvailable(false, null) }
    assertFalse(ClientId.withClientId(session.clientId) { manager.isToolWindowShown("Events") })
  }
}
