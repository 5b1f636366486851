package com.intellij.ide.remote.session;

/** Project type of the obfuscated code, written from its callers (Lease): only what they use; the rest of its work runs through the obfuscator's tables. */
public class RemoteSessionFactory {
  final java.util.concurrent.Executor value0;

  public RemoteSessionFactory(java.util.concurrent.Executor value0) {
    this.value0 = value0;
  }
}
