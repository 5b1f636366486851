package com.intellij.ide.remote;

public class SessionComponent {
  final com.intellij.ide.remote.model.SessionContext sessionContext;
  final com.intellij.ide.remote2.ConsentRequest consentRequest;

  public SessionComponent(com.intellij.ide.remote.model.SessionContext sessionContext, com.intellij.ide.remote2.ConsentRequest consentRequest) {
    this.sessionContext = sessionContext;
    this.consentRequest = consentRequest;
  }
}
