// Stand-in for the host platform: JCEF string holder.
package org.cef.misc;

public class StringRef {
  private String value;

  public void set(String value) { this.value = value; }

  public String get() { return value; }
}
