// Stand-in for the host platform: joins HTML chunks.
package com.intellij.openapi.util.text;

public class HtmlBuilder {
  private final StringBuilder text = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    text.append(chunk);
    return this;
  }

  public HtmlBuilder append(String text) {
    this.text.append(text == null ? "" : text);
    return this;
  }

  public HtmlBuilder br() {
    text.append("<br/>");
    return this;
  }

  public HtmlChunk.Element wrapWith(HtmlChunk.Element element) {
    return HtmlChunk.raw(text.toString()).wrapWith(element);
  }

  @Override
  public String toString() {
    return text.toString();
  }
}
