package com.intellij.ide.remote2;

/** An entry did not pass validation. */
public class ValidationFailedException extends RuntimeException {
  public ValidationFailedException(String message) {
    super(message);
  }
}
