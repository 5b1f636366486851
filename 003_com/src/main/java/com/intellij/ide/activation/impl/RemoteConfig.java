package com.intellij.ide.activation.impl;

public class RemoteConfig {
  public RemoteConfig(Object a0, int a1, int a2, short a3) { }
}
