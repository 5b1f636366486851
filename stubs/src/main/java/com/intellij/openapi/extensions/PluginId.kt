// Stand-in for the host platform: the id of a plug-in.
package com.intellij.openapi.extensions

data class PluginId private constructor(val idString: String) {
  companion object {
    @JvmStatic
    fun getId(idString: String): PluginId = PluginId(idString)
  }
}
