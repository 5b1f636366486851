// Stand-in for the host platform: the HTML language.
package com.intellij.lang.html

import com.intellij.lang.Language

class HTMLLanguage private constructor() : Language("HTML") {
  companion object {
    @JvmField
    val INSTANCE: HTMLLanguage = HTMLLanguage()
  }
}
