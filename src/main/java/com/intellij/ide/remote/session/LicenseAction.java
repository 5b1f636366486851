package com.intellij.ide.remote.session;

import java.util.concurrent.CompletableFuture;

/**
 * Project type of the obfuscated code, written from its callers (AbstractRemoteProxy, LicenseItemPanel, LicenseServerPanel): the
 * actions of the licence dialog; the rest of its work runs through the obfuscator's tables.
 */
public class LicenseAction {
  /** Connects to the licence server typed in: no licence server is reachable here, so the connection is always refused. */
  public CompletableFuture<Void> connect() {
    return CompletableFuture.failedFuture(new IllegalStateException("the licence server refused the connection"));
  }
}
