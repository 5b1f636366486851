package com.intellij.ide.activation.impl;

/** Project type of the obfuscated code, written from its callers (RemoteAppService): only what they use; the rest of its work runs through the obfuscator's tables. */
public class RemoteConfig {
  final String location;

  public RemoteConfig(String location, int configHigh, int configMid, short configLow) {
    this.location = location;
  }
}
