package com.intellij.ide.remote2;

/** Activation refused by the TrialPolicy rule. */
public class TrialPolicy extends PolicyException {
  public TrialPolicy(String message) {
    super(message);
  }
}
