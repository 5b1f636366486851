package com.intellij.ide.license.ui;

import com.intellij.ui.components.JBPanel;

/** A licence-dialog card for its action; the subclass refreshes its content. */
public abstract class LicensePanelBase<T> extends JBPanel<LicensePanelBase<T>> {
  protected final T action;

  protected LicensePanelBase(T action, long key) {
    this.action = action;
  }

  abstract void refresh(long key);
}
