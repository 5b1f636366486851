// Stand-in for the host platform: facts about how the plug-ins run (here from a built jar, not from sources).
package com.intellij.ide.plugins

object PluginManagerCore {
  @JvmStatic
  fun isRunningFromSources(): Boolean = false
}
