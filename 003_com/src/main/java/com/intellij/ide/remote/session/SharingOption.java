package com.intellij.ide.remote.session;

public class SharingOption {
  public SharingOption(Object a0, Object a1) { }
}
