package com.intellij.ide.remote2;

public class LicenseChecker {
  public LicenseChecker(long a0, Object a1) { }
}
