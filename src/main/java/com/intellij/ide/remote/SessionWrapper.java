package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (SessionProxy): only what they use; the rest of its work runs through the obfuscator's tables. */
public class SessionWrapper {
  final com.intellij.ide.remote.SessionProxy owner;
  final com.intellij.ide.remote2.RemoteRef remoteRef;

  public SessionWrapper(com.intellij.ide.remote.SessionProxy owner, com.intellij.ide.remote2.RemoteRef remoteRef) {
    this.owner = owner;
    this.remoteRef = remoteRef;
  }
}
