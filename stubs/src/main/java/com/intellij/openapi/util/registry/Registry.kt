// Stand-in for the host platform: boolean registry keys (false until set).
package com.intellij.openapi.util.registry

class RegistryValue internal constructor() {
  @Volatile
  private var value: Boolean = false

  fun asBoolean(): Boolean = value

  fun setValue(value: Boolean) {
    this.value = value
  }
}

object Registry {
  private val values = java.util.concurrent.ConcurrentHashMap<String, RegistryValue>()

  @JvmStatic
  fun get(key: String): RegistryValue = values.getOrPut(key) { RegistryValue() }

  @JvmStatic
  fun `is`(key: String): Boolean = get(key).asBoolean()
}
