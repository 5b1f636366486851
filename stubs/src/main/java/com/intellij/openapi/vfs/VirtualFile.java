// Stand-in for the host platform: a file of the virtual file system (here: a path).
package com.intellij.openapi.vfs;

public class VirtualFile {
  private final String path;

  public VirtualFile(String path) { this.path = path; }

  public String getPath() { return path; }

  public String getName() { int i = path.lastIndexOf('/'); return i < 0 ? path : path.substring(i + 1); }

  @Override public String toString() { return path; }
}
