package com.intellij.ide.remote2;

/** Activation refused by the LicenseException rule. */
public class LicenseException extends PolicyException {
  public LicenseException(String message) {
    super(message);
  }
}
