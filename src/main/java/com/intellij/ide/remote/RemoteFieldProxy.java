package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ConsentPanel, SessionProxy): only what they use; the rest of its work runs through the obfuscator's tables. */
public class RemoteFieldProxy {
  final com.intellij.ide.remote.SessionProxy owner;
  final com.intellij.ide.remote2.RemoteSet remoteSet;
  final boolean enabled;
  final String label;

  public RemoteFieldProxy(com.intellij.ide.remote.SessionProxy owner, com.intellij.ide.remote2.RemoteSet remoteSet, boolean enabled, String label, long proxyKey) {
    this.owner = owner;
    this.remoteSet = remoteSet;
    this.enabled = enabled;
    this.label = label;
  }
}
