// Stand-in for JCEF: an int out-parameter.
package org.cef.misc;

public final class IntRef {
  private int value;

  public void set(int value) {
    this.value = value;
  }

  public int get() {
    return value;
  }
}
