// Stand-in for the host platform: navigates to each navigatable that can.
package com.intellij.util

import com.intellij.pom.Navigatable

object OpenSourceUtil {
  @JvmStatic
  fun navigate(requestFocus: Boolean, vararg navigatables: Navigatable?) {
    navigatables.filterNotNull().filter { it.canNavigate() }.forEach { it.navigate(requestFocus) }
  }
}
