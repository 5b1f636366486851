// Stand-in for the host platform: walking up the Swing hierarchy.
package com.intellij.ui

import java.awt.Component

object ComponentUtil {
  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? {
    var c = component
    while (c != null) {
      if (type.isInstance(c)) return type.cast(c)
      c = c.parent
    }
    return null
  }
}
