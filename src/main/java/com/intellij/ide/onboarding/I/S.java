package com.intellij.ide.onboarding.I;

import com.intellij.ide.remote.session.v;
import com.intellij.ui.components.JBPanel;

/** An onboarding page for its model; the subclass builds itself in n(long). */
public abstract class S<T extends v> extends JBPanel<S<T>> {
  protected final v model;

  protected S(v model, long key) {
    this.model = model;
  }

  abstract void n(long key);
}
