package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (SessionProxy2): only what they use; the rest of its work runs through the obfuscator's tables. */
public class ModelProxy {
  final com.intellij.ide.remote.Component2 component;
  final com.intellij.ide.onboarding.ClientSession2 clientSession;
  final com.intellij.ide.remote.ClientContext context;

  public ModelProxy(int proxyHigh, com.intellij.ide.remote.Component2 component, int proxyMid, short proxyLow, com.intellij.ide.onboarding.ClientSession2 clientSession, com.intellij.ide.remote.ClientContext context) {
    this.component = component;
    this.clientSession = clientSession;
    this.context = context;
  }
}
