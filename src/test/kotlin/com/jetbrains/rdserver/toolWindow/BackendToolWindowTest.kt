package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.ExtensionSpec
import com.intellij.ide.plugins.PluginXml
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.rdserver.Backend
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendToolWindowTest {
  /** A tool window factory that a plug-in registers; it records what it is asked. */
  class EventsFactory : ToolWindowFactory {
    override fun shouldBeAvailable(project: Project): Boolean { calls += "available for ${ClientId.current.value}"; return true }
    override fun init(toolWindow: ToolWindow) { calls += "init ${toolWindow.id}" }
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
      calls += "content"
      toolWindow.contentManager.addContent(Content(JLabel("log"), "Log"))
    }

    companion object {
      val calls = mutableListOf<String>()
    }
  }

  @Test
  fun `a client asking the project's manager for a registered tool window gets its own, made once with the factory`() {
    val xml = PluginXml.load()
    val registration = ExtensionSpec("com.intellij.toolWindow", mapOf("id" to "Events", "factoryClass" to EventsFactory::class.java.name, "anchor" to "bottom"))
    val app = ApplicationImpl(PluginXml(xml.id, xml.applicationServices, xml.projectServices, xml.extensions + registration, xml.actions,
                                        xml.applicationListeners, xml.projectListeners))
    ApplicationManager.setApplication(app)
    val session = Backend.projectSession("client")
    ClientSessionsManager.addSession(session.appSession)
    try {
      val manager = ToolWindowManager.getInstance(session.project) as BackendServerToolWindowManager
      val window = ClientId.withClientId(session.clientId) { manager.getToolWindow("Events") } as BackendToolWindow
      assertSame(window, ClientId.withClientId(session.clientId) { manager.getToolWindow("Events") })
      assertNull(manager.getToolWindow("Events"))
      assertSame(session, window.session)
      assertEquals(ToolWindowAnchor.BOTTOM, window.anchor)
      assertEquals("Log", window.title)
      assertEquals(listOf("available for client", "init Events", "content"), EventsFactory.calls)

      window.show(null)
      assertTrue(ClientId.withClientId(session.clientId) { manager.isToolWindowShown("Events") })
      assertFalse(manager.isToolWindowShown("Events"))
      window.activate(null, true, false)
      assertTrue(ClientId.withClientId(session.clientId) { manager.isActiveToolWindow("Events") })
      ClientId.withClientId(session.clientId) { window.setAvailable(false, null) }
      assertFalse(ClientId.withClientId(session.clientId) { manager.isToolWindowShown("Events") })
    }
    finally {
      ClientSessionsManager.removeSession(session.appSession)
      Disposer.dispose(app)
    }
  }
}
