// Stand-in for the host platform: which modal states may process protocol messages.
package com.jetbrains.rdclient.protocol

class IPermittedModalities {
  @Volatile
  var pumpAllowed: Boolean = false
    private set

  fun allowPumpProtocolUnderCurrentModality() {
    pumpAllowed = true
  }

  companion object {
    private val instance = IPermittedModalities()

    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }
}
