// Stand-in for the host platform: how an action looks; client properties by key.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key

open class Presentation {
  var text: String? = null
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  private val clientProperties = HashMap<Key<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?
  fun <T> putClientProperty(key: Key<T>, value: T?) { clientProperties[key] = value }
}
