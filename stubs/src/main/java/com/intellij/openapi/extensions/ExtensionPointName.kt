// Stand-in for the host platform: extension points, filled from the descriptor by the launcher.
package com.intellij.openapi.extensions

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = (extensions[name] ?: emptyList<Any>()) as List<T>

  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull { runCatching { predicate(it) }.getOrDefault(false) }

  companion object {
    private val extensions = ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>()

    @JvmStatic fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)

    @JvmStatic fun registerExtension(name: String, extension: Any) {
      extensions.computeIfAbsent(name) { CopyOnWriteArrayList() }.add(extension)
    }

    @JvmStatic fun unregisterExtension(name: String, extension: Any) {
      extensions[name]?.remove(extension)
    }
  }
}
