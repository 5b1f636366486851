// Stand-in for the host platform: a label that acts as a link (a click calls the listener with the label and its data).
package com.intellij.ui.components.labels

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JLabel

open class LinkLabel<T>(text: String, icon: Icon?, private val listener: (LinkLabel<T>, T?) -> Unit) : JLabel(text, icon, LEADING) {
  var linkData: T? = null

  init {
    addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) = doClick()
    })
  }

  fun doClick() = listener(this, linkData)
}
