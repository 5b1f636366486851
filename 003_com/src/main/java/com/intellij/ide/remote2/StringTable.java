package com.intellij.ide.remote2;

public class StringTable {
  public static Object[] pack(Object a0) { return null; }
  public static Object[] pack(Object a0, Object a1, Object a2, long a3) { return null; }
  public static Object[] pack(Object a0, int a1, Object a2, int a3, short a4) { return null; }
  public static Object[] pack(Object a0, int a1, int a2, short a3, Object a4, Object a5) { return null; }
  public static Object[] pack(Object a0, long a1, Object a2) { return null; }
  public static Object[] pack(int a0, Object a1, int a2, short a3, Object a4, Object a5) { return null; }
  public static Object[] pack(int a0, int a1, short a2, Object a3) { return null; }
  public static Object[] pack(long a0) { return null; }
  public static Object[] pack(long a0, Object a1) { return null; }
  public static Object[] pack(long a0, Object a1, Object a2, Object a3) { return null; }
  public static String resolveField(long a0, long a1) { return null; }
  public static String[] loadStrings() { return null; }
  public static java.lang.reflect.Method resolveMethod(long a0, long a1) { return null; }
}
