// Stand-in for the host platform: the process environment.
package com.intellij.util;

public class EnvironmentUtil {
  public static String getValue(String name) {
    return System.getenv(name);
  }
}
