// Stand-in for the host platform: Strings.
package com.intellij.openapi.util.text;

public class Strings {
  public static Object toLowerCase(Object a0) { return null; }
}
