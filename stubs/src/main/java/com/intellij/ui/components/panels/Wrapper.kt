// Stand-in for the host platform: a panel that shows one content component at a time.
package com.intellij.ui.components.panels

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

open class Wrapper : JPanel(BorderLayout()) {
  var targetComponent: JComponent? = null
    private set

  fun setContent(content: JComponent?) {
    removeAll()
    targetComponent = content
    content?.let { add(it, BorderLayout.CENTER) }
    revalidate()
  }
}
