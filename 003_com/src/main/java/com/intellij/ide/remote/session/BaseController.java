package com.intellij.ide.remote.session;

import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote.Component2;

/** Base of the session controllers: the peer, the session, the component and channel they work for. */
public class BaseController {
  protected final ClientContext peer;
  protected final ClientSession2 session;
  protected final Component2 component;
  protected final ChannelProvider channel;

  public BaseController(int keyHigh, ClientContext peer, int keyMid, ClientSession2 session, Component2 component, short keyLow,
                        ChannelProvider channel) {
    this.peer = peer;
    this.session = session;
    this.component = component;
    this.channel = channel;
  }

  public java.util.concurrent.CompletionStage<Void> refreshTips() { return null; }
  public void setFlag(String flag, boolean enabled, int keyHigh, int keyMiddle, short keyLow) { }
  public boolean isTipDismissed(String tipKey, long key) { return false; }
  public boolean isFeatureEnabled(int keyHigh, int keyMiddle, short keyLow) { return false; }
  public void flushPendingEvents() { }
}
