package com.intellij.ide.remote;

public class LinkVisibilityListener {
  public LinkVisibilityListener(Object a0, Object a1) { }
}
