package com.intellij.ide.services.remote2;

public class ExpiryKey {
  final String service2;

  public ExpiryKey(String service2, int expiryHigh, int expiryMid, short expiryLow) {
    this.service2 = service2;
  }
}
