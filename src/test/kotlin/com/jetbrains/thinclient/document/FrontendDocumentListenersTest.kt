package com.jetbrains.thinclient.document

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.client.FrontendSessions
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import javax.swing.SwingUtilities
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.assertEquals

class FrontendDocumentListenersTest {
  @Test
  fun `save and refresh events reach the backend queue through the registered listeners`() {
    val bus = Main.createApplication().getMessageBus()
    val session = ClientAppSession("frontend")
    FrontendSessions.sessions.add(session)
    try {
      bus.syncPublisher(FileDocumentManagerListener.TOPIC).beforeAllDocumentsSaving()
      bus.syncPublisher(SaveAndSyncHandlerListener.TOPIC).beforeRefresh()
      bus.syncPublisher(SaveAndSyncHandlerListener.TOPIC).beforeSave(SaveAndSyncHandler.SaveTask(true), false)
      SwingUtilities.invokeAndWait {} // the settings request is sent from the event queue

      val sent = FrontendAsyncRequestExecutor.getInstance(session).submitted
      assertEquals(listOf(RdSaveAllRequest::class, RdRefreshRequest::class, RdSaveSettingsRequest::class), sent.map { it::class })
      assertEquals(RdSaveSettingsRequest(true, false), sent[2])
    }
    finally {
      FrontendSessions.sessions.remove(session)
    }
  }
}
