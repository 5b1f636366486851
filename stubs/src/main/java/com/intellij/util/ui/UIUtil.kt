// Stand-in for the host platform: mnemonic markers ('&' before the letter, "&&" for a plain '&').
package com.intellij.util.ui

object UIUtil {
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
