package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

// Host side of the remote UI: holds back the welcome frame until a client asks for it.
@Service(Service.Level.APP)
class LuxHostService {
  @Volatile
  var welcomeFramePostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    welcomeFramePostponed = true
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }
}
