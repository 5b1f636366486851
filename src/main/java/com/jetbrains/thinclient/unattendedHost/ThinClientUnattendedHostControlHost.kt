package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The control connection of this client to an unattended host, when there is one. */
@Service
class ThinClientUnattendedHostControlHost {
  val session: Property<UnattendedHostControlSession?> = Property(null)

  companion object {
    @JvmStatic
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

class UnattendedHostControlSession(val model: UnattendedHostControlModel)

class UnattendedHostControlModel {
  val session: Property<UnattendedHostSession?> = Property(null)
}

/** A session on the unattended host that this client controls: it may send users away. */
class UnattendedHostSession {
  val kickUser: Signal<RdUserId> = Signal()
}
