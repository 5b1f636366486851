package com.intellij.ide.remote;

public class SessionComponent {
  public SessionComponent(Object a0, Object a1) { }
}
