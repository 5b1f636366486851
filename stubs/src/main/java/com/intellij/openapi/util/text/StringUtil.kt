// Stand-in for the host platform: string helpers.
package com.intellij.openapi.util.text

object StringUtil {
  /** Cuts [text] to [maxLength] characters, putting an ellipsis before the last [suffixLength] ones. */
  @JvmStatic
  fun shortenTextWithEllipsis(text: String, maxLength: Int, suffixLength: Int): String {
    if (text.length <= maxLength) return text
    val prefixLength = maxLength - suffixLength - 1
    return text.substring(0, prefixLength) + "\u2026" + text.substring(text.length - suffixLength)
  }
}
