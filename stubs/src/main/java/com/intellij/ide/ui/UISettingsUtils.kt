// Stand-in for the host platform: scaled UI sizes.
package com.intellij.ide.ui

class UISettingsUtils private constructor() {
  val scaledEditorFontSize: Float get() = 13f

  companion object {
    private val instance = UISettingsUtils()
    @JvmStatic
    fun getInstance(): UISettingsUtils = instance
  }
}
