// Stand-in for the host platform: AccessibleContextUtil.
package com.intellij.util.ui.accessibility;

public class AccessibleContextUtil {
  public static Object combineAccessibleStrings(Object a0, Object a1, Object a2) { return null; }
}
