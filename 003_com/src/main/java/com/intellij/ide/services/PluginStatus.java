package com.intellij.ide.services;

public class PluginStatus {
  final com.intellij.ide.services.ClientContext context;

  public PluginStatus(long key3, com.intellij.ide.services.ClientContext context) {
    this.context = context;
  }
}
