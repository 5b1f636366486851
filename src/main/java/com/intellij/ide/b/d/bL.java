package com.intellij.ide.b.d;

import com.intellij.ide.b.D;
import com.intellij.ide.b.f;

/** A handler of an item made from its provider; released when it stops being current. */
public class bL implements f<Object> {
  final D provider;
  final I0 owner;

  public bL(D provider, long key, I0 owner) {
    this.provider = provider;
    this.owner = owner;
  }
}
