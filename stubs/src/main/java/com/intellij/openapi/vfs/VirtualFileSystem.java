// Stand-in for the host platform: a file system of virtual files, known by its protocol.
package com.intellij.openapi.vfs;

public abstract class VirtualFileSystem {
  public abstract String getProtocol();
}
