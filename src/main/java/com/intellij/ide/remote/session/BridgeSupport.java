package com.intellij.ide.remote.session;

/** Obfuscator state of the session bridge: a marker that is set, and a state text the bridge sets and reads. */
public final class BridgeSupport {
  private static final String MARKER = "";
  private static volatile String state = "";

  private BridgeSupport() {
  }

  public static String getMarker() {
    return MARKER;
  }

  public static String token() {
    return MARKER;
  }

  public static String getState() {
    return state;
  }

  public static void setState(String value) {
    state = value;
  }
}
