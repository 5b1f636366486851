package com.intellij.ide.remote2;

/** Activation refused by the AlternativePolicy rule. */
public class AlternativePolicy extends PolicyException {
  public AlternativePolicy(String message) {
    super(message);
  }
}
