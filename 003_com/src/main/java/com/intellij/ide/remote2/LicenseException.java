package com.intellij.ide.remote2;

public class LicenseException {
  public Object getMessage() { return null; }
}
