// Stand-in for the host platform: application-wide stored values (in memory here).
package com.intellij.ide.util

class PropertiesComponent private constructor() {
  private val values = java.util.concurrent.ConcurrentHashMap<String, String>()

  fun getBoolean(name: String, defaultValue: Boolean): Boolean = values[name]?.toBoolean() ?: defaultValue

  fun setValue(name: String, value: Boolean, defaultValue: Boolean) {
    if (value == defaultValue) values.remove(name) else values[name] = value.toString()
  }

  companion object {
    private val instance = PropertiesComponent()
    @JvmStatic
    fun getInstance(): PropertiesComponent = instance
  }
}
