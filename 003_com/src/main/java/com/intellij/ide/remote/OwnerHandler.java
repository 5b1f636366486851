package com.intellij.ide.remote;

public class OwnerHandler {
  public OwnerHandler(Object a0) { }
}
