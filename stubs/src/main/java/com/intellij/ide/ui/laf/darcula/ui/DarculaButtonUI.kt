// Stand-in for the host platform: the client property that marks a default button.
package com.intellij.ide.ui.laf.darcula.ui

object DarculaButtonUI {
  const val DEFAULT_STYLE_KEY: String = "JButton.isDefault"
}
