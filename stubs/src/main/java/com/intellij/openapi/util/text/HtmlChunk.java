// Stand-in for the host platform: pieces of HTML text.
package com.intellij.openapi.util.text;

public class HtmlChunk {
  final String html;

  HtmlChunk(String html) {
    this.html = html;
  }

  public static HtmlChunk raw(String html) {
    return new HtmlChunk(html);
  }

  public static Element div() {
    return new Element("div", "");
  }

  public static Element div(String style) {
    return new Element("div", " style=\"" + style + "\"");
  }

  public static Element html() {
    return new Element("html", "");
  }

  public Element wrapWith(Element element) {
    return new Element(element.tag, element.attributes, element.inner + html);
  }

  @Override
  public String toString() {
    return html;
  }

  public static class Element extends HtmlChunk {
    final String tag;
    final String attributes;
    final String inner;

    Element(String tag, String attributes) {
      this(tag, attributes, "");
    }

    Element(String tag, String attributes, String inner) {
      super("<" + tag + attributes + ">" + inner + "</" + tag + ">");
      this.tag = tag;
      this.attributes = attributes;
      this.inner = inner;
    }

    public Element attr(String name, String value) {
      return new Element(tag, attributes + " " + name + "=\"" + value + "\"", inner);
    }
  }
}
