// Stand-in for the host platform: a named extension point; extensions registered under the name are kept in order.
package com.intellij.openapi.extensions

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = registry[name]?.toList() as List<T>? ?: emptyList()

  fun forEachExtensionSafe(consumer: (T) -> Unit) {
    for (extension in extensionList) {
      try {
        consumer(extension)
      }
      catch (e: RuntimeException) {
        // an extension that fails does not stop the others
      }
    }
  }

  companion object {
    private val registry = java.util.concurrent.ConcurrentHashMap<String, MutableList<Any>>()

    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)

    @JvmStatic
    fun register(name: String, extension: Any) {
      registry.getOrPut(name) { java.util.concurrent.CopyOnWriteArrayList() }.add(extension)
    }
  }
}
