package com.intellij.ide.remote.session;

import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote.Component2;

/** What a subscription-tips controller keeps for a session: its component, session and remote peer. */
public class SessionStore {
  final Component2 component;
  final ClientSession2 session;
  final ClientContext peer;

  public SessionStore(int keyHigh, Component2 component, int keyMid, short keyLow, ClientSession2 session, ClientContext peer) {
    this.component = component;
    this.session = session;
    this.peer = peer;
  }
}
