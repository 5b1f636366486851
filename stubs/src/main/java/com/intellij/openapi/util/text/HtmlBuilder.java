// Stand-in for the host platform: joins HTML chunks.
package com.intellij.openapi.util.text;

public class HtmlBuilder {
  private final StringBuilder text = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    text.append(chunk);
    return this;
  }

  @Override
  public String toString() {
    return text.toString();
  }
}
