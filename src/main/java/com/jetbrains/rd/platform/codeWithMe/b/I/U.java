package com.jetbrains.rd.platform.codeWithMe.b.I;

/** Connection state: connected. */
public final class U {
  @Override
  public String toString() {
    return "connected";
  }
}
