package com.intellij.ide.services;

public class PluginStatus {
  public PluginStatus(long a0, Object a1) { }
}
