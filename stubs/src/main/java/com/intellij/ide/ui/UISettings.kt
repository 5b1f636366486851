// Stand-in for the host platform: UI settings; a change is announced to the listeners.
package com.intellij.ide.ui

class UISettings private constructor() {
  var hideToolStripes: Boolean = false
  var showNewMainToolbar: Boolean = true
  val listeners: MutableList<(UISettings) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

  fun fireUISettingsChanged() {
    listeners.forEach { it(this) }
  }

  companion object {
    private val instance = UISettings()
    @JvmStatic
    fun getInstance(): UISettings = instance

    @JvmStatic
    fun isIdeHelpTooltipEnabled(): Boolean = false
  }
}
