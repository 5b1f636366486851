package com.intellij.ide.remote2;

/** Checks an extracted, converted licence value; the check runs through the obfuscator's tables. */
public class LicenseChecker {
  final Object converted;

  public LicenseChecker(long key5, Object converted) {
    this.converted = converted;
  }
}
