// Stand-in for the host platform: the lifetime of a project or the application, as the rd bridge names it.
package com.intellij.openapi.rd.util

import com.intellij.openapi.components.ComponentManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.platform.util.lifetime as componentLifetime

val ComponentManager.lifetime: Lifetime
  get() = componentLifetime
