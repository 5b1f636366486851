// Stand-in for the host platform: a file or directory element.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends PsiElement {
  default VirtualFile getVirtualFile() { return null; }
}
