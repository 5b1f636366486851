// Stand-in for the host platform: FileUtil.
package com.intellij.openapi.util.io;

public class FileUtil {
  public static Object delete(Object a0) { return null; }
}
