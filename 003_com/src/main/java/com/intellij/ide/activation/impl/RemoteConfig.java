package com.intellij.ide.activation.impl;

public class RemoteConfig {
  final String location;

  public RemoteConfig(String location, int configHigh, int configMid, short configLow) {
    this.location = location;
  }
}
