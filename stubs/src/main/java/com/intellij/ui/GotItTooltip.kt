// Stand-in for the host platform: a one-time hint; it counts how often each id was shown (headless, nothing appears).
package com.intellij.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.ui.popup.Balloon
import java.awt.Component
import java.awt.Point
import javax.swing.Icon
import javax.swing.JComponent

class GotItTooltip(val id: String, val text: String, parentDisposable: Disposable?) {
  private var showCount = Int.MAX_VALUE
  var header: String? = null
    private set
  var link: Pair<String, () -> Unit>? = null
    private set

  fun withLink(text: String, action: () -> Unit): GotItTooltip = apply { link = text to action }
  fun withIcon(icon: Icon): GotItTooltip = this
  fun withShowCount(count: Int): GotItTooltip = apply { showCount = count }
  fun withHeader(header: String): GotItTooltip = apply { this.header = header }

  fun show(component: JComponent, pointProvider: (Component, Balloon) -> Point) {
    if ((timesShown[id] ?: 0) < showCount) timesShown.merge(id, 1, Int::plus)
  }

  companion object {
    @JvmField
    val RIGHT_MIDDLE: (Component, Balloon) -> Point = { c, _ -> Point(c.width, c.height / 2) }

    /** How often each hint was shown. */
    @JvmStatic
    val timesShown: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()
  }
}
