package com.intellij.ide.b;

/** Holds the state object set by its first user; null until then. */
public interface V {
  public static void I(Object a0) { State.value = a0; }

  public static Object I() { return State.value; }

  final class State {
    static volatile Object value;

    private State() {
    }
  }
}
