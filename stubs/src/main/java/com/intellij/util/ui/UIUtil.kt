// Stand-in for the host platform: component tree lookups, the root pane of a component, the info label colour.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Component
import javax.swing.JRootPane
import javax.swing.SwingUtilities
import java.awt.Container
import javax.swing.JComponent

object UIUtil {
  /** Whether the dark theme is on; the stand-in theme is light. */
  @JvmStatic
  fun isUnderDarcula(): Boolean = false

  @JvmStatic
  fun getListBackground(): java.awt.Color = java.awt.Color.WHITE

  @JvmStatic
  fun getListBackground(isSelected: Boolean, hasFocus: Boolean): java.awt.Color =
    if (isSelected) java.awt.Color(0xD5E1FF) else java.awt.Color.WHITE

  @JvmStatic
  fun getListForeground(isSelected: Boolean, hasFocus: Boolean): java.awt.Color = java.awt.Color.BLACK

  @JvmStatic
  fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run() else javax.swing.SwingUtilities.invokeAndWait(runnable)
  }

  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

  @JvmStatic
  fun <T : Component> findComponentOfType(parent: JComponent?, type: Class<T>): T? {
    fun find(c: Component): T? = if (type.isInstance(c)) type.cast(c) else (c as? Container)?.components?.firstNotNullOfOrNull { find(it) }
    return parent?.let { find(it) }
  }

  @JvmStatic
  fun getRootPane(component: Component?): JRootPane? = component?.let { SwingUtilities.getRootPane(it) }

  @JvmStatic
  fun getLabelInfoForeground(): Color = Color.GRAY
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
