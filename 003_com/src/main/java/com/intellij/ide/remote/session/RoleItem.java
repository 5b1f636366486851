package com.intellij.ide.remote.session;

public class RoleItem {
  public Object activate() { return null; }
}
