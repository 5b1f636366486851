package com.intellij.ide.remote;

/**
 * The connection state of a consent session; its constants are read through the obfuscator's tables.
 * The static flag and marker are obfuscator guard state.
 */
public enum ConnectionState {
  CONNECTING, CONNECTED, FAILED;

  private static volatile int flag;

  public static int getFlag() {
    return flag;
  }

  public static void setFlag(int value) {
    flag = value;
  }

  public static int getMarker() {
    return 0;
  }
}
