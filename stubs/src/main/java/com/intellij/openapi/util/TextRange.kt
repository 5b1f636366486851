// Stand-in for the host platform: a range of offsets in a text.
package com.intellij.openapi.util

data class TextRange(val startOffset: Int, val endOffset: Int) {
  fun contains(offset: Int): Boolean = offset in startOffset until endOffset
}
