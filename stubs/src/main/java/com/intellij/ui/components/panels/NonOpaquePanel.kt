// Stand-in for the host platform: a transparent panel.
package com.intellij.ui.components.panels

import javax.swing.JPanel

open class NonOpaquePanel : JPanel() {
  init {
    isOpaque = false
  }
}
