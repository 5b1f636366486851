/*
 * An update task that, when run, removes one client from the active-clients map of every project
 * session under each remote application session.
 */
package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.forEachSession
import com.intellij.util.getApplication
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.protocolModel

/**
 * Using the client id as the Update identity lets a merging queue treat repeated updates for the
 * same client as one.
 */
internal class FileClosedUpdate(
    private val currentClientId: ClientId
) : Update(currentClientId) {
    override fun run() {
        // Drop the client from the active-clients map of every remote project session
        getApplication().forEachSession(ClientKind.REMOTE) { appSession: ClientAppSession ->
            for (session in appSession.projectSessions) {
                // The map is keyed by the id's string value.
                session.protocolModel.cwmActiveClientsModel.activeClients.remove(currentClientId.value)
            }
        }
    }
}
