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

}
