package com.intellij.ide.remote.session;

public class RemoteSessionFactory {
  public RemoteSessionFactory(Object a0) { }
}
