package com.jetbrains.rdserver.session

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/**
 * Notifies the listener that the given project session is about to be initialized
 */
internal class ProjectSessionInitializer(
    private val listener: RemoteClientSessionListener,
    private val definition: LifetimeDefinition,
    private val projectSession: RemoteProjectSessionImpl
) {
    fun initialize() {
        listener.beforeProjectSessionInitialized(
            definition,
            projectSession
        )
    }
}
