// Stand-in for the host platform: a panel that shows it is loading until its content arrives.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.LayoutManager
import javax.swing.JPanel

class JBLoadingPanel(layout: LayoutManager, parent: Disposable) : JPanel(layout) {
  var isLoading: Boolean = false
    private set

  val contentPanel: JPanel get() = this

  fun startLoading() {
    isLoading = true
  }

  fun stopLoading() {
    isLoading = false
  }
}
