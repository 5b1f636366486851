// Stand-in for the host platform: the Swing component of an editor.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Editor;
import javax.swing.JComponent;

public class EditorComponentImpl extends JComponent {
  private final EditorImpl editor;

  public EditorComponentImpl(EditorImpl editor) { this.editor = editor; }

  public EditorImpl getEditor() { return editor; }
}
