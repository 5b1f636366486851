// Stand-in for the host platform: registry keys (set in code or as system properties; unset keys are false/empty).
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

object Registry {
  private val values = ConcurrentHashMap<String, String>()
  @JvmStatic fun `is`(key: String): Boolean = (values[key] ?: System.getProperty(key))?.toBoolean() ?: false
  @JvmStatic fun `is`(key: String, default: Boolean): Boolean = (values[key] ?: System.getProperty(key))?.toBoolean() ?: default
  @JvmStatic fun stringValue(key: String): String = values[key] ?: System.getProperty(key) ?: ""
  @JvmStatic fun setValue(key: String, value: String) { values[key] = value }
}
