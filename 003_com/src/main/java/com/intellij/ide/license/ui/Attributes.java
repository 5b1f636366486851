package com.intellij.ide.license.ui;

public class Attributes {
  public static com.intellij.ide.license.BaseRemoteService[] getServices() { return null; }
  public static com.intellij.ide.license.FlowToken[] getGuard() { return null; }
}
