package com.intellij.ide.remote;

/** The remote service of the session bridge; getInstance() gives the one registered, if any. */
public class BaseRemoteService {
  private static volatile BaseRemoteService instance;

  public static BaseRemoteService getInstance() {
    return instance;
  }

  static void register(BaseRemoteService service) {
    instance = service;
  }
}
