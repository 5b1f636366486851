package com.intellij.jupyter.core.editor.markdown

import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes

/** The heading a Markdown cell opens with. */
data class Heading(val level: Int, val text: String)

/** The Markdown heading node types and their levels. */
val HEADING_TYPES: Map<IElementType, Int> = mapOf(
  MarkdownElementTypes.ATX_1 to 1,
  MarkdownElementTypes.ATX_2 to 2,
  MarkdownElementTypes.ATX_3 to 3,
  MarkdownElementTypes.ATX_4 to 4,
  MarkdownElementTypes.ATX_5 to 5,
  MarkdownElementTypes.ATX_6 to 6,
  MarkdownElementTypes.SETEXT_1 to 1,
  MarkdownElementTypes.SETEXT_2 to 2,
)
