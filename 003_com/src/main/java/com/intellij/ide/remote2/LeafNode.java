package com.intellij.ide.remote2;

public class LeafNode {
  public LeafNode(Object a0, long a1, Object a2, long a3, Object a4, int a5, Object a6, Object a7, Object a8) { }
}
