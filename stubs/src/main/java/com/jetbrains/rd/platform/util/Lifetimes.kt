// Stand-in for the remote-dev platform: the lifetime of a project (or of the application), ended when it is disposed.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val LIFETIME_KEY = Key.create<LifetimeDefinition>("component.lifetime")

val ComponentManager.lifetime: Lifetime
  get() = synchronized(this) {
    getUserData(LIFETIME_KEY) ?: LifetimeDefinition().also { definition ->
      putUserData(LIFETIME_KEY, definition)
      Disposer.register(this, Disposable { definition.terminate() })
    }
  }
