// Stand-in for the host platform: an element of the program structure.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  PsiFile getContainingFile();

  default Project getProject() { return null; }

  default void delete() {}
}
