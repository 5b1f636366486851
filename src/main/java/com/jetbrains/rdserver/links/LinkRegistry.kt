package com.jetbrains.rdserver.links

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

// Keeps the links under which clients reach this host's project (set when the host starts).
@Service(Service.Level.APP)
class LinkRegistry {
  @Volatile
  var httpLink: String? = null
    private set

  @Volatile
  var launcherLink: String? = null
    private set

  fun registerLinks(httpLink: String, launcherLink: String) {
    this.httpLink = httpLink
    this.launcherLink = launcherLink
  }

  companion object {
    @JvmStatic
    fun getInstance(): LinkRegistry = service()
  }
}
