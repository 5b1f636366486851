// Stand-in for the host platform: EdtInvocationManager.
package com.intellij.util.ui;

public class EdtInvocationManager {
  public static Object invokeAndWaitIfNeeded(Object a0) { return null; }
}
