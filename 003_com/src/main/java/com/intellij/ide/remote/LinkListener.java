package com.intellij.ide.remote;

public class LinkListener {
  public LinkListener(Object a0, Object a1) { }
}
