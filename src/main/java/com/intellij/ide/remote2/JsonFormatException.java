package com.intellij.ide.remote2;

/** Thrown when JSON text does not have the expected form. */
public class JsonFormatException extends RuntimeException {
  public JsonFormatException(String message) {
    super(message);
  }
}
