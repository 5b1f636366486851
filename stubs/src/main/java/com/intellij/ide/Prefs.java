// Stand-in for the host platform: Prefs.
package com.intellij.ide;

public class Prefs {
  public static Object get(Object a0, Object a1) { return null; }
  public static void put(Object a0, Object a1) { }
  public static void remove(Object a0) { }
}
