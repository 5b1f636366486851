package com.intellij.ide.remote;

public class BaseRemoteService {
  public static boolean getInstance() { return false; }
}
