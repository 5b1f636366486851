package com.intellij.ide.b;

/** A value of the obfuscated model; the static methods keep the obfuscator's guard state. */
public interface V {
  static int[] I() {
    return Guard.state;
  }

  static void I(int[] state) {
    Guard.state = state;
  }

  final class Guard {
    static volatile int[] state;

    private Guard() {
    }
  }
}
