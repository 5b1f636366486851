package com.intellij.ide.b.d;

import com.intellij.ide.b.D;
import com.intellij.ide.b.f;

/** A handler of an item made from its provider alone. */
public class bl implements f<Object> {
  final D provider;

  public bl(D provider, long key) {
    this.provider = provider;
  }
}
