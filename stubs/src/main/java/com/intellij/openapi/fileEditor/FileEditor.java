// Stand-in for the host platform: an editor of a file.
package com.intellij.openapi.fileEditor;

import javax.swing.JComponent;

public interface FileEditor {
  JComponent getComponent();

  String getName();
}
