// Stand-in for the host platform: a directory element.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
}
