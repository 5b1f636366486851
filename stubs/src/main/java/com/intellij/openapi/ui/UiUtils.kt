// Stand-in for the host platform: shortens a text with an ellipsis until it fits a width.
package com.intellij.openapi.ui

object UiUtils {
  @JvmStatic
  fun shortenTextWithEllipsis(text: String, minTextPrefixLength: Int, suffixLength: Int, maxSymbolsRatio: Float, maxWidth: Int,
                              textWidth: (String) -> Int, useEllipsisSymbol: Boolean): String {
    if (textWidth(text) <= maxWidth) return text
    val ellipsis = if (useEllipsisSymbol) "\u2026" else "..."
    val suffix = text.takeLast(suffixLength)
    var prefixLength = text.length - suffixLength
    while (prefixLength > minTextPrefixLength) {
      prefixLength--
      val candidate = text.take(prefixLength) + ellipsis + suffix
      if (textWidth(candidate) <= maxWidth) return candidate
    }
    return text.take(minTextPrefixLength) + ellipsis + suffix
  }
}
