// Stand-in for the host platform: backend-side action expansion for a frontend session, and its registration topic.
package com.jetbrains.rdclient.actions.cwm

import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.ide.model.ActionRegistrationModel

interface FrontendActionRegistrationListener {
  fun afterActionRegistration(models: List<ActionRegistrationModel>)

  companion object {
    @JvmField val TOPIC: Topic<FrontendActionRegistrationListener> = Topic(FrontendActionRegistrationListener::class.java)
  }
}

/** Without a backend the expansion is the local one. */
class FrontendAsyncActionHost private constructor() {
  suspend fun expandActionGroupAsync(presentationFactory: PresentationFactory, context: DataContext, place: String, actionId: String,
                                     uiKind: ActionUiKind, local: suspend () -> List<AnAction>): List<AnAction> = local()

  suspend fun awaitPendingRequests(actionId: String, place: String) {}

  companion object {
    private val hosts = java.util.WeakHashMap<ClientAppSession, FrontendAsyncActionHost>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncActionHost =
      synchronized(hosts) { hosts.getOrPut(session) { FrontendAsyncActionHost() } }
  }
}
