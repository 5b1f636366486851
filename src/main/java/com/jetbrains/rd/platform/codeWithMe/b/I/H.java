package com.jetbrains.rd.platform.codeWithMe.b.I;

/** Connection state: failed with an exit code and a message. */
public final class H {
  private final int code;
  private final String message;

  public H(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int b() {
    return code;
  }

  public String I() {
    return message;
  }

  @Override
  public String toString() {
    return "failed(" + code + "): " + message;
  }
}
