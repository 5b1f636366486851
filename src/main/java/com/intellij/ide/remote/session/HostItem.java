package com.intellij.ide.remote.session;

/** Project type of the obfuscated code, written from its callers (AbstractRemoteProxy, SessionProxy2): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface HostItem {
  void flushPendingEvents();
}
