// Stand-in for the Markdown parser library: the node types of the blocks it parses, one shared object per type.
package org.intellij.markdown

object MarkdownElementTypes {
  val PARAGRAPH = IElementType("PARAGRAPH")
  val ATX_1 = IElementType("ATX_1")
  val ATX_2 = IElementType("ATX_2")
  val ATX_3 = IElementType("ATX_3")
  val ATX_4 = IElementType("ATX_4")
  val ATX_5 = IElementType("ATX_5")
  val ATX_6 = IElementType("ATX_6")
  val SETEXT_1 = IElementType("SETEXT_1")
  val SETEXT_2 = IElementType("SETEXT_2")
  /** Any other block (code, list item, quote, rule): no caller tells them apart. */
  val BLOCK = IElementType("BLOCK")
}
