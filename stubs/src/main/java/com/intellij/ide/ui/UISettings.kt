// Stand-in for the host platform: UI settings.
package com.intellij.ide.ui

object UISettings {
  @JvmStatic fun isIdeHelpTooltipEnabled(): Boolean = false
}
