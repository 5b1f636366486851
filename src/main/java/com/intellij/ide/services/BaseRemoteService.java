package com.intellij.ide.services;

import com.intellij.openapi.application.ApplicationManager;
import kotlinx.coroutines.Deferred;

/**
 * Project type of the obfuscated code, written from its callers (EventLogProxy, ProxyBridge, RemoteAppService, RemoteDialogs,
 * SessionContext): the remote application service the descriptor registers (its implementation is RemoteAppService);
 * getInstance() gives the registered one. getState() gives the obfuscator's guard state, which nothing sets.
 */
public abstract class BaseRemoteService {
  private static volatile int[] state;

  public static int[] getState() {
    return state;
  }

  public static BaseRemoteService getInstance() {
    return ApplicationManager.getApplication().getService(BaseRemoteService.class);
  }

  public abstract Iterable getPendingItems(long key);

  public abstract boolean isIdle(long key);

  public abstract void onStatusChanged(String str, String str2, long key, boolean stop);

  public abstract void setListener(long key, Description logger);

  public abstract HostState createDelegate(long key);

  public abstract PluginStatus findService(int i, int j, short s);

  public abstract String getDisplayName(int i, int j, short s);

  public abstract BuildInfoProvider findController(long key);

  public abstract Deferred collectAsync(long j);
}
