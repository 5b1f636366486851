// Stand-in for the host platform: an intention wrapping another one.
package com.intellij.codeInsight.intention;

public interface IntentionActionDelegate {
  IntentionAction getDelegate();

  static IntentionAction unwrap(IntentionAction action) {
    while (action instanceof IntentionActionDelegate) action = ((IntentionActionDelegate)action).getDelegate();
    return action;
  }
}
