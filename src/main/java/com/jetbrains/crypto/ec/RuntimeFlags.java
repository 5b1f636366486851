package com.jetbrains.crypto.ec;

/** Which of the two code paths of the curve helpers runs: the primary one. */
public final class RuntimeFlags {
  private RuntimeFlags() {
  }

  public static boolean isPrimary() {
    return true;
  }

  public static boolean isSecondary() {
    return false;
  }
}
