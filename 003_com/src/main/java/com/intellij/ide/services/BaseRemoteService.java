package com.intellij.ide.services;

public class BaseRemoteService {
  public static int[] getState() { return null; }
  public Iterable getPendingItems(long key) { return null; }
  public boolean isIdle(long key) { return false; }
  public void onStatusChanged(String str, String str2, long key, boolean stop) { }
  public void setListener(long key, com.intellij.ide.services.Description logger) { }
  public com.intellij.ide.services.HostState createDelegate(long key) { return null; }
  public com.intellij.ide.services.PluginStatus findService(int i, int j, short s) { return null; }
  public String getDisplayName(int i, int j, short s) { return null; }
  public com.intellij.ide.services.BuildInfoProvider findController(long key) { return null; }
  public kotlinx.coroutines.Deferred collectAsync(long j) { return null; }
}
