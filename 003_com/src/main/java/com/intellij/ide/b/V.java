package com.intellij.ide.b;

/** Holds the state array set once by its first user; null until then. */
public final class V {
  private static volatile int[] state;

  private V() {
  }

  public static Object I() {
    return state;
  }

  public static void I(int[] value) {
    state = value;
  }
}
