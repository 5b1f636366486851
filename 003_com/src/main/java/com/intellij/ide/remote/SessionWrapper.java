package com.intellij.ide.remote;

public class SessionWrapper {
  final com.intellij.ide.remote.SessionProxy owner;
  final com.intellij.ide.remote2.RemoteRef remoteRef;

  public SessionWrapper(com.intellij.ide.remote.SessionProxy owner, com.intellij.ide.remote2.RemoteRef remoteRef) {
    this.owner = owner;
    this.remoteRef = remoteRef;
  }
}
