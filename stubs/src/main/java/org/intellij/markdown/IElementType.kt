// Stand-in for the Markdown parser library: the type of a parsed node, known by its name.
package org.intellij.markdown

class IElementType(val name: String)
