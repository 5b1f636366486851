// Stand-in for the host platform: a tool window button on a side stripe.
package com.intellij.toolWindow

import javax.swing.JComponent

class WindowInfo(val id: String)

class StripeButton(val windowInfo: WindowInfo) : JComponent() {
  val id: String get() = windowInfo.id
}
