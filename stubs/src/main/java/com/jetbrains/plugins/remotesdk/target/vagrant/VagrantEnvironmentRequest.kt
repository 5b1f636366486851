// Stand-in for the host platform: the environment request of a vagrant run target.
package com.jetbrains.plugins.remotesdk.target.vagrant

import com.intellij.execution.target.TargetEnvironmentRequest

class VagrantEnvironmentRequest : TargetEnvironmentRequest {
  var isForcedPtyAllocation: Boolean = false
}
