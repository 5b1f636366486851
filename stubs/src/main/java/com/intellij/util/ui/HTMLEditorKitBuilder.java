// Stand-in for the host platform: builds an HTML editor kit with its own style sheet.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class HTMLEditorKitBuilder {
  public HTMLEditorKit build() {
    HTMLEditorKit kit = new HTMLEditorKit();
    StyleSheet own = new StyleSheet();
    own.addStyleSheet(kit.getStyleSheet());
    kit.setStyleSheet(own);
    return kit;
  }
}
