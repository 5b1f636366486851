/*
 * Abstract base that keeps a client session and leaves connection-manager lookup to subclasses.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.client.ClientSession

abstract class ClientSessionHolder(
    val session: ClientSession
) {
    protected abstract fun getConnectionManager(): ConnectionManager

    companion object
}
