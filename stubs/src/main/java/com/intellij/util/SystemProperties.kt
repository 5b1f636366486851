// Stand-in for the host platform: system property helpers.
package com.intellij.util

object SystemProperties {
  @JvmStatic
  fun getUserName(): String = System.getProperty("user.name") ?: ""
}
