package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ReflectiveBridge, RemoteModelImpl, SessionProxy, SessionProxy2 and others): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface Component2 extends com.intellij.ide.remote.service.SessionService {
  java.util.concurrent.CompletableFuture invokeAsync(long key);
  void initSession(int i1, int i2, short s, com.jetbrains.crypto.loader.DescriptorEntry entry);
  void runOnAppExecutor(boolean enabled, long key, String label);
  void fireAll(long key);
  com.intellij.ide.remote.CardKind resolveTarget(long key);
  com.intellij.ide.onboarding.ConsentProvider getState(long key);
  void addHandler(int i1, com.intellij.ide.remote.Handler handler, int i2, short s);
  void removeHandler(int i1, int i2, short s, com.intellij.ide.remote.Handler handler);
  void addListener(com.intellij.ide.remote.Listener listener, long key);
  void removeListener(int i1, int i2, short s, com.intellij.ide.remote.Listener listener);
}
