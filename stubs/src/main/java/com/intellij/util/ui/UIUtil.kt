// Stand-in for the host platform: component tree lookups.
package com.intellij.util.ui

import java.awt.Component
import java.awt.Container
import javax.swing.JComponent

object UIUtil {
  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

  @JvmStatic
  fun <T : Component> findComponentOfType(parent: JComponent?, type: Class<T>): T? {
    fun find(c: Component): T? = if (type.isInstance(c)) type.cast(c) else (c as? Container)?.components?.firstNotNullOfOrNull { find(it) }
    return parent?.let { find(it) }
  }

  /** The shown index of the letter after a single '&' ("&&" stands for a plain '&'); -1 when there is none. */
  @JvmStatic fun getDisplayMnemonicIndex(text: String): Int {
    var i = 0
    var shown = 0
    while (i < text.length) {
      if (text[i] == '&') {
        if (i + 1 < text.length && text[i + 1] != '&') return shown
        i++
      }
      i++
      shown++
    }
    return -1
  }

  /** The text without its mnemonic markers. */
  @JvmStatic fun removeMnemonic(text: String): String {
    val sb = StringBuilder()
    var i = 0
    while (i < text.length) {
      if (text[i] == '&') {
        i++
        if (i < text.length) sb.append(text[i])
      }
      else sb.append(text[i])
      i++
    }
    return sb.toString()
  }
}
