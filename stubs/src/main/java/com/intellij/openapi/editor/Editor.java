// Stand-in for the host platform: a text editor.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import javax.swing.JComponent;

public interface Editor {
  Document getDocument();

  Project getProject();

  boolean isDisposed();

  JComponent getComponent();

  EditorKind getEditorKind();
}
