package com.intellij.ide.remote2;

/** Activation refused by the FallbackPolicy rule. */
public class FallbackPolicy extends PolicyException {
  public FallbackPolicy(String message) {
    super(message);
  }
}
