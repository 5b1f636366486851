package com.intellij.ide.remote.onboarding.session;

import com.intellij.ide.onboarding.ChannelProvider;

/** Base of the remote models: the channel they belong to, and the requests they answer (through the obfuscator's tables). */
public class RemoteModelProxy {
  protected final ChannelProvider channel;

  public RemoteModelProxy(long key, ChannelProvider channel) {
    this.channel = channel;
  }

}
