package com.intellij.ide.remote.session;

public class RemoteSessionFactory {
  final java.util.concurrent.Executor value0;

  public RemoteSessionFactory(java.util.concurrent.Executor value0) {
    this.value0 = value0;
  }
}
