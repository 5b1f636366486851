// Stand-in for the host platform: a file of the virtual file system. The plain constructors give a file at a path
// of the local file system; other file systems subclass it.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class VirtualFile extends UserDataHolderBase {
  private final Path nioPath;

  protected VirtualFile() {
    this.nioPath = null;
  }

  public VirtualFile(String path) {
    this(Path.of(path));
  }

  public VirtualFile(Path nioPath) {
    this.nioPath = nioPath;
  }

  public Path toNioPath() {
    if (nioPath == null) throw new UnsupportedOperationException("not a local file: " + this);
    return nioPath;
  }

  public String getName() {
    Path name = toNioPath().getFileName();
    return name == null ? "" : name.toString();
  }

  public String getPath() {
    return toNioPath().toString().replace('\\', '/');
  }

  public String getUrl() {
    return VirtualFileManager.constructUrl("file", getPath());
  }

  public String getPresentableUrl() {
    return getPath();
  }

  public VirtualFileSystem getFileSystem() {
    return LocalFileSystemHolder.LOCAL;
  }

  public boolean isWritable() {
    return Files.isWritable(toNioPath());
  }

  public boolean isDirectory() {
    return Files.isDirectory(toNioPath());
  }

  public boolean isValid() {
    return Files.exists(toNioPath());
  }

  public VirtualFile getParent() {
    Path parent = toNioPath().getParent();
    return parent == null ? null : new VirtualFile(parent);
  }

  public VirtualFile[] getChildren() {
    return new VirtualFile[0];
  }

  public long getLength() {
    try {
      return Files.size(toNioPath());
    }
    catch (IOException e) {
      return 0;
    }
  }

  public byte[] contentsToByteArray() throws IOException {
    return Files.readAllBytes(toNioPath());
  }

  public long getModificationStamp() {
    return getTimeStamp();
  }

  public long getTimeStamp() {
    try {
      return Files.getLastModifiedTime(toNioPath()).toMillis();
    }
    catch (IOException e) {
      return 0;
    }
  }

  public void refresh(boolean asynchronous, boolean recursive, Runnable postRunnable) {
    if (postRunnable != null) postRunnable.run();
  }

  public void rename(Object requestor, String newName) throws IOException {
    Files.move(toNioPath(), toNioPath().resolveSibling(newName));
  }

  public InputStream getInputStream() throws IOException {
    return Files.newInputStream(toNioPath());
  }

  public OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
    return Files.newOutputStream(toNioPath());
  }

  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp) throws IOException {
    Files.write(toNioPath(), content);
  }

  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp, Object requestor) throws IOException {
    setBinaryContent(content, newModificationStamp, newTimeStamp);
  }

  @Override
  public boolean equals(Object o) {
    if (nioPath == null) return this == o;
    return o instanceof VirtualFile && nioPath.equals(((VirtualFile)o).nioPath);
  }

  @Override
  public int hashCode() {
    return nioPath == null ? System.identityHashCode(this) : nioPath.hashCode();
  }

  @Override
  public String toString() {
    return nioPath == null ? super.toString() : getPath();
  }

  private static final class LocalFileSystemHolder {
    static final VirtualFileSystem LOCAL = new VirtualFileSystem() {
      @Override
      public String getProtocol() {
        return "file";
      }
    };
  }
}
