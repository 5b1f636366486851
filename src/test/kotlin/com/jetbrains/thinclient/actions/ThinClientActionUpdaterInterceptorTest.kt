package com.jetbrains.thinclient.actions

import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rdclient.actions.cwm.FrontendActionRegistrationListener
import com.jetbrains.thinclient.assertStopsAtStringTable
import org.junit.jupiter.api.Test

class ThinClientActionUpdaterInterceptorTest {
  @Test
  fun `the registered interceptor service and its registration listener stop at the string table`() {
    val app = Main.createApplication()
    val owner = ThinClientActionUpdaterInterceptor::class.java.name
    assertStopsAtStringTable(owner) { app.getService(ActionUpdaterInterceptor::class.java) }
    assertStopsAtStringTable(owner) {
      app.getMessageBus().syncPublisher(FrontendActionRegistrationListener.TOPIC).afterActionRegistration(listOf(ActionBaseModel("group")))
    }
  }
}
