package com.intellij.ide.remote2;

public class PolicyException {
  public PolicyException(Object a0) { }
}
