package com.intellij.ide.remote;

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
