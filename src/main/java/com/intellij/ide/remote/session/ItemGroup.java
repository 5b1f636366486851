package com.intellij.ide.remote.session;

/** Project type of the obfuscated code, written from its callers (AbstractRemoteProxy, ItemListPanel, Lease): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface ItemGroup {
  com.intellij.ide.onboarding.ChannelProvider invokeIo(long seed);
  void invokeVoid(com.intellij.ide.remote.session.BridgeSupport support, Object value, long seed);
  Object invokeObject(long seed, com.intellij.ide.remote.session.BridgeSupport support);
  com.intellij.ide.remote.session.Result invokeWithFunction(long seed, com.intellij.ide.remote.session.BridgeSupport from, com.intellij.ide.remote.session.BridgeSupport to, java.util.function.Function function);
  com.intellij.ide.remote.session.Result invokeWithBiFunction(long seed, com.intellij.ide.remote.session.BridgeSupport first, com.intellij.ide.remote.session.BridgeSupport second, com.intellij.ide.remote.session.BridgeSupport third, java.util.function.BiFunction function);
  com.intellij.ide.remote.session.Result invokeWithConsumer(long seed, com.intellij.ide.remote.session.BridgeSupport support, java.util.function.Consumer consumer);
  com.intellij.ide.remote.session.Result invokeWithConsumerPair(int keyHigh, int keyMid, com.intellij.ide.remote.session.BridgeSupport first, short keyLow, com.intellij.ide.remote.session.BridgeSupport second, java.util.function.Consumer consumer);
}
