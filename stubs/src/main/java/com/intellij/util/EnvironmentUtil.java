// Stand-in for the host platform: EnvironmentUtil.
package com.intellij.util;

public class EnvironmentUtil {
  public static void getValue(Object a0) { }
}
