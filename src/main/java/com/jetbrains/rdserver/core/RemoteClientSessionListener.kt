package com.jetbrains.rdserver.core

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

// Told before and after a remote client's project session is set up.
interface RemoteClientSessionListener {
  fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {}
  fun projectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {}
}
