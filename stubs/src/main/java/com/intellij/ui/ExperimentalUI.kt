// Stand-in for the host platform: whether the new UI is on (ide.experimental.ui, on by default).
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic
  fun isNewUI(): Boolean = System.getProperty("ide.experimental.ui", "true").toBoolean()
}
