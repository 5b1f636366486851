// Stand-in for the host platform: a node of a project-view-like tree, holding a value; it may be navigable.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;

public abstract class AbstractTreeNode<T> implements Navigatable {
  private final Project project;
  private final T value;

  protected AbstractTreeNode(Project project, T value) {
    this.project = project;
    this.value = value;
  }

  public Project getProject() {
    return project;
  }

  public T getValue() {
    return value;
  }

  @Override
  public void navigate(boolean requestFocus) {
  }

  @Override
  public boolean canNavigate() {
    return false;
  }
}
