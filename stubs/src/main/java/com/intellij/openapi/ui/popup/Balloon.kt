// Stand-in for the host platform: a balloon; headless, showing keeps it among the shown ones.
package com.intellij.openapi.ui.popup

import com.intellij.ui.awt.RelativePoint

class Balloon(val text: String) {
  enum class Position { below, above, atLeft, atRight }

  fun show(target: RelativePoint, position: Position) {
    shown += this
  }

  fun hide() {
    shown -= this
  }

  companion object {
    @JvmStatic
    val shown: MutableList<Balloon> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
