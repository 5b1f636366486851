// Stand-in for the host platform: facts about the running build (a release build, not an early-access one).
package com.intellij.openapi.application.impl

class ApplicationInfoImpl private constructor() {
  val isEAP: Boolean get() = false

  companion object {
    private val INSTANCE = ApplicationInfoImpl()

    @JvmStatic
    fun getShadowInstance(): ApplicationInfoImpl = INSTANCE
  }
}
