package com.jetbrains.bits;

/** Thrown when a value cannot be encoded. */
public class EncodingException extends IllegalStateException {
  public EncodingException(String message, Throwable cause, long key) {
    super(message, cause);
  }
}
