// Stand-in for the host platform: EdtExecutorService.
package com.intellij.util.concurrency;

public class EdtExecutorService {
  public static Object getInstance() { return null; }
}
