package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.intellij.idea.Main
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigurationWidgetInternalListener
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigurationWidgetService
import com.jetbrains.rd.platform.codeWithMe.services.ConnectionDispatchers
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class ConnectionWidgetServiceTest {
  @Test
  fun `the widget service from the descriptor tells its listeners each switch once`() {
    val app = Main.createApplication()
    val states = CopyOnWriteArrayList<Boolean>()
    app.getMessageBus().connect().subscribe(ConnectionConfigurationWidgetInternalListener.TOPIC,
      object : ConnectionConfigurationWidgetInternalListener {
        override fun onStateChanged(state: Boolean) { states += state }
      })

    val widget = service<ConnectionConfigurationWidgetService>()
    widget.isEnabled = true
    widget.isEnabled = true
    widget.isEnabled = false

    assertEquals(listOf(true, false), states)
    assertFalse(widget.isAvailable())
    // the connection scope is registered too (getInstance throws for a class the descriptor does not name)
    ConnectionDispatchers.getInstance()
  }
}
