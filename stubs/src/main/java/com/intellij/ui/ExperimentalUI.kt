// Stand-in for the host platform: whether the new UI is on (it is, unless the property says otherwise).
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic
  fun isNewUI(): Boolean = System.getProperty("ide.experimental.ui", "true").toBoolean()
}
