// Stand-in for the host platform: whether a screen reader is on (off here).
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic fun isActive(): Boolean = false
}
