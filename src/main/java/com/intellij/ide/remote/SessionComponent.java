package com.intellij.ide.remote;

/** Project type of the obfuscated code, written from its callers (ReflectiveBridge): only what they use; the rest of its work runs through the obfuscator's tables. */
public class SessionComponent {
  final com.intellij.ide.remote.session.SessionContext sessionContext;
  final com.intellij.ide.remote2.ConsentRequest consentRequest;

  public SessionComponent(com.intellij.ide.remote.session.SessionContext sessionContext, com.intellij.ide.remote2.ConsentRequest consentRequest) {
    this.sessionContext = sessionContext;
    this.consentRequest = consentRequest;
  }
}
