package com.intellij.ide.remote.session;

public class SupportAction {
  public SupportAction(Object a0, Object a1) { }
}
