// Stand-in for the host platform: the SSH service; without an agent on this machine it offers no agent connector.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector
import java.util.function.Supplier

class SshConnectionService {
  /** A connector to the local SSH agent with a comment for the log, or null when there is none. */
  var agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier { null }

  companion object {
    private val instance = SshConnectionService()

    @JvmStatic fun getInstance(): SshConnectionService = instance
  }
}
