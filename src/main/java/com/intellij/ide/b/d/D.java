package com.intellij.ide.b.d;

/** A failure while switching an item's handler; it is logged with its message. */
public class D extends RuntimeException {
  public D(String message) {
    super(message);
  }
}
