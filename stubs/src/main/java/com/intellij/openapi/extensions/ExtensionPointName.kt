// Stand-in for the host platform: a named extension point whose extensions the descriptor registers (classes, or beans
// made from their attributes).
package com.intellij.openapi.extensions

import com.intellij.ide.plugins.ExtensionSpec
import com.intellij.openapi.application.ApplicationImpl
import com.intellij.openapi.application.ApplicationManager

class ExtensionPointName<T : Any>(val name: String, private val bean: ((ExtensionSpec) -> T)? = null) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T>
    get() = (ApplicationManager.getApplication() as ApplicationImpl).extensions(name, bean) as List<T>

  fun forEachExtensionSafe(consumer: (T) -> Unit) {
    for (extension in extensionList) runCatching { consumer(extension) }
  }

  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull { runCatching { predicate(it) }.getOrDefault(false) }

  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}

data class PluginId(val idString: String) {
  companion object {
    @JvmStatic fun getId(idString: String): PluginId = PluginId(idString)
  }
}
