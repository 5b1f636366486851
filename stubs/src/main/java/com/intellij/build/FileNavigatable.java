// Stand-in for the host platform: navigation to a file position.
package com.intellij.build;

import com.intellij.pom.Navigatable;

public class FileNavigatable implements Navigatable {
  private final FilePosition position;

  public FileNavigatable(FilePosition position) { this.position = position; }

  public FilePosition getFileDescriptor() { return position; }

  @Override public void navigate(boolean requestFocus) {}

  @Override public boolean canNavigate() { return position != null; }
}
