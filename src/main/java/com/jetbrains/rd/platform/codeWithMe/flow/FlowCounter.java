package com.jetbrains.rd.platform.codeWithMe.flow;

/** Counts passes through the alternative branches of the checks (they run only when their switch is set). */
public final class FlowCounter {
  private static volatile int count;

  private FlowCounter() {
  }

  public static int get() {
    return count;
  }

  public static void set(int value) {
    count = value;
  }
}
