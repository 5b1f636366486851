package com.intellij.ide.b;

/** The status of an item: the item, its handler and two flags. */
public class T {
  public final s item;
  public final f<?> handler;
  public final boolean first;
  public final boolean second;

  public T(s item, f<?> handler, boolean first, boolean second, long key) {
    this.item = item;
    this.handler = handler;
    this.first = first;
    this.second = second;
  }
}
