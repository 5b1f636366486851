// Stand-in for the host platform: JCEF int holder.
package org.cef.misc;

public class IntRef {
  private int value;

  public void set(int value) { this.value = value; }

  public int get() { return value; }
}
