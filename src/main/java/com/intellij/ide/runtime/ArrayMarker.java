package com.intellij.ide.runtime;

/** Takes the scratch arrays the obfuscated helpers hand over; it keeps nothing. */
public final class ArrayMarker {
  private ArrayMarker() {
  }

  public static void mark(int[] marker) {
  }
}
