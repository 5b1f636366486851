package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import kotlinx.coroutines.CoroutineScope

// Notifies the listener about the initialized project session, then marks the solution as loaded.
internal fun projectSessionInitializer(
    listener: RemoteClientSessionListener,
    lifetime: LifetimeDefinition,
    projectSession: RemoteProjectSessionImpl,
    solution: Solution
): suspend CoroutineScope.() -> Unit = {
    listener.projectSessionInitialized(lifetime, projectSession)
    solution.isLoaded.set(true)
}
