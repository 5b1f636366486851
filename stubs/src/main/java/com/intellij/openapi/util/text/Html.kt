// Stand-in for the host platform: building small HTML texts.
package com.intellij.openapi.util.text

open class HtmlChunk(private val html: String) {
  override fun toString(): String = html

  class Element(val tag: String) : HtmlChunk("<$tag/>")

  companion object {
    @JvmStatic fun html(): Element = Element("html")
    @JvmStatic fun br(): HtmlChunk = HtmlChunk("<br/>")
  }
}

class HtmlBuilder {
  private val sb = StringBuilder()
  fun append(text: String?): HtmlBuilder = apply { sb.append(text ?: "") }
  fun append(chunk: HtmlChunk): HtmlBuilder = apply { sb.append(chunk) }
  fun br(): HtmlBuilder = apply { sb.append("<br/>") }
  fun wrapWith(element: HtmlChunk.Element): HtmlChunk = HtmlChunk("<${element.tag}>$sb</${element.tag}>")
  override fun toString(): String = sb.toString()
}
