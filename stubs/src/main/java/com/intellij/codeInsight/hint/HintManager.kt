// Stand-in for the host platform: editor hints (none are shown here).
package com.intellij.codeInsight.hint

open class HintManager {
  fun hideAllHints() {}

  companion object {
    private val instance = HintManager()
    @JvmStatic fun getInstance(): HintManager = instance
  }
}
