// Stand-in for the host platform: the icon manager, which is switched on before icons are loaded.
package com.intellij.ui

object IconManager {
  @Volatile
  var isActivated: Boolean = false
    private set

  @JvmStatic
  fun activate(loader: Any?) {
    isActivated = true
  }
}
