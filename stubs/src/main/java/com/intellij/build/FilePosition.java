// Stand-in for the host platform: a position in a file.
package com.intellij.build;

import java.io.File;

public class FilePosition {
  private final File file;
  private final int line;
  private final int column;

  public FilePosition(File file, int line, int column) {
    this.file = file;
    this.line = line;
    this.column = column;
  }

  public File getFile() { return file; }
  public int getLine() { return line; }
  public int getColumn() { return column; }
}
