// Stand-in for the host platform: a label with a link; a click tells its hyperlink listeners.
package com.intellij.ui

import javax.swing.JLabel
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

open class HyperlinkLabel : JLabel() {
  private val hyperlinkListeners = java.util.concurrent.CopyOnWriteArrayList<HyperlinkListener>()

  var hyperlinkText: String
    get() = text
    set(value) {
      text = value
    }

  fun addHyperlinkListener(listener: HyperlinkListener) {
    hyperlinkListeners += listener
  }

  fun doClick() {
    val event = HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null, text)
    hyperlinkListeners.forEach { it.hyperlinkUpdate(event) }
  }
}
