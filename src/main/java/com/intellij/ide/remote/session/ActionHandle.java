package com.intellij.ide.remote.session;

/** Project type of the obfuscated code, written from its callers (AbstractRemoteProxy, ConfigDialog, ItemListPanel, Lease, RemoteModelImpl): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface ActionHandle {
  void dispatchRequest(long cookie);

  void runStatic(long cookie);

  void runTask(long cookie);

  void openUrl(int keyHigh, int keyMiddle, short keyLow);

  void openBrowser(long cookie);
}
