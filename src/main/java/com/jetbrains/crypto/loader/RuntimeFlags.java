package com.jetbrains.crypto.loader;

/** Which code paths of the loader helpers run: the plain one, and the null-safe trimmed text read. */
public final class RuntimeFlags {
  private RuntimeFlags() {
  }

  public static int get() {
    return 0;
  }

  public static int primaryFlag() {
    return 0;
  }

  public static int secondaryFlag() {
    return 1;
  }
}
