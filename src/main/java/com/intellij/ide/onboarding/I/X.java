package com.intellij.ide.onboarding.I;

import com.intellij.ide.b.V;
import com.intellij.ui.components.JBPanel;

/**
 * An onboarding page for its owner; the subclass builds itself in n(long).
 * I() gives the obfuscator's guard values: none is set, which is the working value of its callers.
 */
public abstract class X<N> extends JBPanel<X<N>> {
  protected final N owner;

  protected X(N owner, long key) {
    this.owner = owner;
  }

  abstract void n(long key);

  public static V[] I() {
    return null;
  }
}
