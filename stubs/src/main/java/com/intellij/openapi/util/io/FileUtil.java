// Stand-in for the host platform: FileUtil.
package com.intellij.openapi.util.io;

public class FileUtil {
  public static Object delete(Object a0) { return null; }

  public static java.io.File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws java.io.IOException {
    java.io.File file = java.io.File.createTempFile(prefix.length() < 3 ? (prefix + "___").substring(0, 3) : prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }
}
