package com.jetbrains.codeWithMe.licensing;

/** Holds a licence key to be validated for a product (the validation is called through the reflective table). */
public final class KeyValidator {
  private final String key;

  public KeyValidator(String key) {
    this.key = key;
  }
}
