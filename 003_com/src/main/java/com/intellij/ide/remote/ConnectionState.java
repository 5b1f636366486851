package com.intellij.ide.remote;

public class ConnectionState {
  public Object name() { return null; }
  public static int getFlag() { return 0; }
  public static int getMarker() { return 0; }
  public static void setFlag(int a0) { }
}
