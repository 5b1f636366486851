// Stand-in for JCEF: a string out-parameter.
package org.cef.misc;

public final class StringRef {
  private String value;

  public void set(String value) {
    this.value = value;
  }

  public String get() {
    return value;
  }
}
