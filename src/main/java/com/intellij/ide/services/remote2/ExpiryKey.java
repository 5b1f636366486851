package com.intellij.ide.services.remote2;

/** Project type of the obfuscated code, written from its callers (OuterHost): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ExpiryKey {
  final String service2;

  public ExpiryKey(String service2, int expiryHigh, int expiryMid, short expiryLow) {
    this.service2 = service2;
  }
}
