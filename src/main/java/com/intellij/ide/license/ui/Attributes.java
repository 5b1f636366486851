package com.intellij.ide.license.ui;

import com.intellij.ide.license.BaseRemoteService;
import com.intellij.ide.license.Flag;
import com.intellij.ide.license.FlowToken;
import com.intellij.ui.components.JBPanel;

/**
 * The attributes part of a licence-dialog page, for its model; the subclass updates itself.
 * The static getters give the obfuscator's guard values: none is set, which is the working value of its callers.
 */
public abstract class Attributes<T> extends JBPanel<Attributes<T>> {
  protected final T model;

  protected Attributes(T model, long key) {
    this.model = model;
  }

  abstract void onUpdate(long key);

  public static FlowToken[] getGuard() {
    return null;
  }

  public static Flag[] getFlags() {
    return null;
  }

  public static BaseRemoteService[] getServices() {
    return null;
  }
}
