package com.intellij.ide.license.ui;

import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ui.components.JBPanel;

/** A licence-dialog page that lists items of one channel for its handle; the subclass sets itself up. */
public abstract class ListPanelBase<T> extends JBPanel<ListPanelBase<T>> {
  protected final ChannelProvider channel;
  protected final T handle;

  protected ListPanelBase(ChannelProvider channel, int high, int mid, T handle, short low) {
    this.channel = channel;
    this.handle = handle;
  }

  abstract void onSetup(long key);
}
