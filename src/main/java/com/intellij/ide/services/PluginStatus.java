package com.intellij.ide.services;

/** Project type of the obfuscated code, written from its callers (RemoteAppService, RemoteDialogs): only what they use; the rest of its work runs through the obfuscator's tables. */
public class PluginStatus {
  final com.intellij.ide.services.ClientContext context;

  public PluginStatus(long key3, com.intellij.ide.services.ClientContext context) {
    this.context = context;
  }
}
