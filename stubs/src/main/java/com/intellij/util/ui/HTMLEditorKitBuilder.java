// Stand-in for the host platform: HTMLEditorKitBuilder.
package com.intellij.util.ui;

public class HTMLEditorKitBuilder {
  public Object build() { return null; }
}
