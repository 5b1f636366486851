// Stand-in for the Markdown parser library: parses a text into its top-level blocks: ATX headings ('#'..'######' then a space), setext headings (text underlined with '=' or '-') and paragraphs.
package org.intellij.markdown.parser

import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor

class MarkdownParser(val flavour: GFMFlavourDescriptor) {
  private val atx = with(MarkdownElementTypes) { listOf(ATX_1, ATX_2, ATX_3, ATX_4, ATX_5, ATX_6) }

  /** A root node of type [root] over the whole [text]; its children are the blocks (none for an empty text). */
  fun parse(root: IElementType, text: String): ASTNode {
    val children = mutableListOf<ASTNode>()
    var paragraphStart = -1
    var paragraphEnd = -1
    fun closeParagraph() {
      if (paragraphStart >= 0) children += ASTNode(MarkdownElementTypes.PARAGRAPH, paragraphStart, paragraphEnd, emptyList())
      paragraphStart = -1
    }

    var lineStart = 0
    while (lineStart <= text.length) {
      val lineEnd = text.indexOf('\n', lineStart).let { if (it < 0) text.length else it }
      val line = text.substring(lineStart, lineEnd)
      val marks = line.takeWhile { it == '#' }.length
      val underline = line.trimEnd()
      when {
        line.isBlank() -> closeParagraph()
        marks in 1..6 && line.startsWith(" ", marks) -> {
          closeParagraph()
          children += ASTNode(atx[marks - 1], lineStart, lineEnd, emptyList())
        }
        paragraphStart >= 0 && (underline.all { it == '=' } || underline.all { it == '-' }) -> {
          val type = if (underline[0] == '=') MarkdownElementTypes.SETEXT_1 else MarkdownElementTypes.SETEXT_2
          children += ASTNode(type, paragraphStart, lineEnd, emptyList())
          paragraphStart = -1
        }
        else -> {
          if (paragraphStart < 0) paragraphStart = lineStart
          paragraphEnd = lineEnd
        }
      }
      lineStart = lineEnd + 1
    }
    closeParagraph()
    return ASTNode(root, 0, text.length, children)
  }
}
