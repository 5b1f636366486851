// Stand-in for the host platform: the registry of tuning keys. A value is what was set at run time, else
// the system property of the same name, else the caller's default.
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

class RegistryValue internal constructor(val key: String) {
  fun asString(): String = Registry.values[key] ?: System.getProperty(key) ?: ""
  fun asBoolean(): Boolean = asString().toBoolean()
  fun asInteger(): Int = asString().toIntOrNull() ?: 0
  fun setValue(value: String) { Registry.values[key] = value }
  fun setValue(value: Boolean) = setValue(value.toString())
  fun setValue(value: Int) = setValue(value.toString())
  fun resetToDefault() { Registry.values.remove(key) }
}

object Registry {
  internal val values = ConcurrentHashMap<String, String>()

  private fun raw(key: String): String? = values[key] ?: System.getProperty(key)

  @JvmStatic fun get(key: String): RegistryValue = RegistryValue(key)
  @JvmStatic fun `is`(key: String): Boolean = raw(key).toBoolean()
  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = raw(key)?.toBoolean() ?: defaultValue
  @JvmStatic fun intValue(key: String): Int = raw(key)?.toIntOrNull() ?: 0
  @JvmStatic fun intValue(key: String, defaultValue: Int): Int = raw(key)?.toIntOrNull() ?: defaultValue
  @JvmStatic fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    intValue(key, defaultValue).let { if (it < minValue || it > maxValue) defaultValue else it }
  @JvmStatic fun stringValue(key: String): String = raw(key) ?: ""
}
