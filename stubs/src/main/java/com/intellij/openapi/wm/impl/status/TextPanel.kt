// Stand-in for the host platform: a status bar text.
package com.intellij.openapi.wm.impl.status

import javax.swing.JComponent

open class TextPanel : JComponent() {
  var text: String? = null
}
