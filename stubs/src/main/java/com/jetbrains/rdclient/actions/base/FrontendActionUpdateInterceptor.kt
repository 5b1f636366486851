// Stand-in for the host platform: the frontend's newer action-update interceptor (on when its registry key is set).
package com.jetbrains.rdclient.actions.base

import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.util.registry.Registry

class FrontendActionUpdateInterceptor : ActionUpdaterInterceptor {
  companion object {
    const val REGISTRY_KEY: String = "rdclient.actions.new.update"

    @JvmStatic
    fun isNewActionUpdateEnabled(): Boolean = Registry.`is`(REGISTRY_KEY, false)
  }
}
