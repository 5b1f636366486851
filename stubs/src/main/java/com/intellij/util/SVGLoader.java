// Stand-in for the host platform: SVGLoader.
package com.intellij.util;

public class SVGLoader {
  public static Object load(Object a0, float a1) { return null; }
}
