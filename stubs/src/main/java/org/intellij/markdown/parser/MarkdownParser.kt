// Stand-in for the Markdown parser library: parses a text into its top-level blocks: ATX headings (up to three spaces, '#'..'######', then a space or the line's end), setext headings (paragraph text underlined with '=' or '-'), paragraphs, and the other blocks as one type (fenced or indented code, list items and quotes with their lazy lines, rules).
package org.intellij.markdown.parser

import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor

class MarkdownParser(val flavour: GFMFlavourDescriptor) {
  private val atx = with(MarkdownElementTypes) { listOf(ATX_1, ATX_2, ATX_3, ATX_4, ATX_5, ATX_6) }
  private val listOrQuote = Regex("""(>|([-*+]|\d{1,9}[.)]) ).*""")

  /** A root node of type [root] over the whole [text]; its children are the blocks (none for an empty text). */
  fun parse(root: IElementType, text: String): ASTNode {
    val children = mutableListOf<ASTNode>()
    // The open paragraph, list item or quote takes the following lines up to a blank line or another block.
    var openType: IElementType? = null
    var openStart = -1
    var openEnd = -1
    // The marks of an open fenced code block, which takes every line up to its closing fence.
    var fence: String? = null
    fun close() {
      openType?.let { children += ASTNode(it, openStart, openEnd, emptyList()) }
      openType = null
    }
    fun open(type: IElementType, start: Int, end: Int) {
      close()
      openType = type
      openStart = start
      openEnd = end
    }

    var lineStart = 0
    while (lineStart <= text.length) {
      val lineEnd = text.indexOf('\n', lineStart).let { if (it < 0) text.length else it }
      val line = text.substring(lineStart, lineEnd)
      val indent = line.takeWhile { it == ' ' }.length
      val body = line.substring(indent).trimEnd()
      val marks = body.takeWhile { it == '#' }.length
      val rule = body.filter { it != ' ' }
      when {
        fence != null -> {
          openEnd = lineEnd
          if (indent < 4 && body.startsWith(fence!!) && body.all { it == fence!![0] }) {
            close()
            fence = null
          }
        }
        line.isBlank() -> close()
        indent >= 4 -> if (openType == null) open(MarkdownElementTypes.BLOCK, lineStart, lineEnd) else openEnd = lineEnd
        openType == MarkdownElementTypes.PARAGRAPH && (body.all { it == '=' } || body.all { it == '-' }) -> {
          val type = if (body[0] == '=') MarkdownElementTypes.SETEXT_1 else MarkdownElementTypes.SETEXT_2
          children += ASTNode(type, openStart, lineEnd, emptyList())
          openType = null
        }
        body.startsWith("```") || body.startsWith("~~~") -> {
          open(MarkdownElementTypes.BLOCK, lineStart, lineEnd)
          fence = body.takeWhile { it == body[0] }
        }
        rule.length >= 3 && rule[0] in "-*_" && rule.all { it == rule[0] } -> {
          close()
          children += ASTNode(MarkdownElementTypes.BLOCK, lineStart, lineEnd, emptyList())
        }
        marks in 1..6 && (body.length == marks || body[marks] == ' ' || body[marks] == '\t') -> {
          close()
          children += ASTNode(atx[marks - 1], lineStart + indent, lineEnd, emptyList())
        }
        listOrQuote.matches(body) -> open(MarkdownElementTypes.BLOCK, lineStart, lineEnd)
        openType != null -> openEnd = lineEnd
        else -> open(MarkdownElementTypes.PARAGRAPH, lineStart, lineEnd)
      }
      lineStart = lineEnd + 1
    }
    close()
    return ASTNode(root, 0, text.length, children)
  }
}
