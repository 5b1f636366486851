// Stand-in for the host platform: the remote credentials types (one instance each).
package com.jetbrains.plugins.remotesdk

class SshCredentialsType private constructor() {
  companion object {
    private val instance = SshCredentialsType()
    @JvmStatic
    fun getInstance(): SshCredentialsType = instance
  }
}

class WebDeploymentCredentialsType private constructor() {
  companion object {
    private val instance = WebDeploymentCredentialsType()
    @JvmStatic
    fun getInstance(): WebDeploymentCredentialsType = instance
  }
}

class VagrantCredentialsType private constructor() {
  companion object {
    private val instance = VagrantCredentialsType()
    @JvmStatic
    fun getInstance(): VagrantCredentialsType = instance
  }
}
