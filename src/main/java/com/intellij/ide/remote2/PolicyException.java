package com.intellij.ide.remote2;

/** A licence-activation policy refused the activation; the subclasses say which policy. */
public class PolicyException extends RuntimeException {
  public PolicyException(String message) {
    super(message);
  }
}
