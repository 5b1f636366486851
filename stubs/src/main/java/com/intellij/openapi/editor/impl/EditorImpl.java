// Stand-in for the host platform: an editor with its scroll pane.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorKind;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class EditorImpl implements Editor {
  private final Document document;
  private final Project project;
  private final EditorKind kind;
  private final EditorComponentImpl contentComponent = new EditorComponentImpl(this);
  private final JScrollPane scrollPane = new JScrollPane(contentComponent);
  private boolean disposed;
  private boolean paintingSuppressed;
  private final UserDataHolderBase userData = new UserDataHolderBase();

  @Override public <T> T getUserData(Key<T> key) { return userData.getUserData(key); }
  @Override public <T> void putUserData(Key<T> key, T value) { userData.putUserData(key, value); }

  public EditorImpl(Document document, Project project, EditorKind kind) {
    this.document = document;
    this.project = project;
    this.kind = kind;
  }

  @Override public Document getDocument() { return document; }
  @Override public Project getProject() { return project; }
  @Override public boolean isDisposed() { return disposed; }
  @Override public JComponent getComponent() { return scrollPane; }
  @Override public EditorKind getEditorKind() { return kind; }
  public EditorComponentImpl getContentComponent() { return contentComponent; }
  public JScrollPane getScrollPane() { return scrollPane; }
  public void suppressPainting(boolean suppress) { paintingSuppressed = suppress; }
  public boolean isPaintingSuppressed() { return paintingSuppressed; }
  public void release() { disposed = true; }
}
