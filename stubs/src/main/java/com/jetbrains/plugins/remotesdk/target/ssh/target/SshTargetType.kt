// Stand-in for the host platform: the SSH run target (type id and its environment request).
package com.jetbrains.plugins.remotesdk.target.ssh.target

import com.intellij.execution.target.TargetEnvironmentRequest

object SshTargetType {
  const val TYPE_ID: String = "ssh/sftp"
}

class SshRemoteEnvironmentRequest : TargetEnvironmentRequest {
  var isForcedPtyAllocation: Boolean = false
  var isRunAsSudoViaRoot: Boolean = false
}
