// Stand-in for the host platform: which product runs, from the idea.platform.prefix property.
package com.intellij.util

object PlatformUtils {
  private val prefix: String? get() = System.getProperty("idea.platform.prefix")

  @JvmStatic
  fun isPyCharmPro(): Boolean = prefix == "Python"

  @JvmStatic
  fun isWebStorm(): Boolean = prefix == "WebStorm"

  @JvmStatic
  fun isCLion(): Boolean = prefix == "CLion"

  @JvmStatic
  fun isAppCode(): Boolean = prefix == "AppCode"
}
