package com.intellij.ide.remote.session;

public class ItemPair {
  public ItemPair(Object a0, Object a1) { }
}
