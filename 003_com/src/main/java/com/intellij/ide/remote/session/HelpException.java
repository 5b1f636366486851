package com.intellij.ide.remote.session;

public class HelpException {
  public HelpException(Object a0, long a1) { }
}
