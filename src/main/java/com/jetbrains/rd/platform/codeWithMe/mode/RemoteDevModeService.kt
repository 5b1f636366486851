package com.jetbrains.rd.platform.codeWithMe.mode

/** The remote-development role of this process; null when it runs as a plain IDE. */
class RemoteDevModeService {
  enum class Mode { Frontend, Backend }

  @Volatile
  private var mode: Mode? = null

  fun getCurrentMode(): Mode? = mode

  fun setCurrentMode(mode: Mode?) {
    this.mode = mode
  }

  companion object {
    private val instance = RemoteDevModeService()

    @JvmStatic fun getInstance(): RemoteDevModeService = instance
  }
}
