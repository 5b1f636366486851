// Stand-in for the Markdown parser library: a node of the parsed tree (its type, its span in the text, its children).
package org.intellij.markdown.ast

import org.intellij.markdown.IElementType

class ASTNode(val type: IElementType, val startOffset: Int, val endOffset: Int, val children: List<ASTNode>)

/** The node's source text, marks included. */
fun ASTNode.getTextInNode(allFileText: CharSequence): CharSequence = allFileText.subSequence(startOffset, endOffset)
