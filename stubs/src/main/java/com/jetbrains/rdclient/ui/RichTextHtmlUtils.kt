// Stand-in for the host platform: turns the backend's attributed text into HTML (here it is already HTML).
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  @JvmStatic
  fun highlightAttributedParts(text: String): String? = text.ifEmpty { null }
}
