// Stand-in for the host platform: a label that shows HTML with links.
package com.intellij.ui.dsl.builder.components;

import javax.swing.JEditorPane;

public class DslLabel extends JEditorPane {
  public final DslLabelType type;

  public DslLabel(DslLabelType type) {
    this.type = type;
    setEditable(false);
    setContentType("text/html");
  }
}
