package com.intellij.ide.b.d;

import com.intellij.ide.b.D;
import com.intellij.ide.b.f;

/** A handler of an item made from its provider; released when it stops being current. */
public class bq implements f<Object> {
  final I0 owner;
  final D provider;

  public bq(long key, I0 owner, D provider) {
    this.owner = owner;
    this.provider = provider;
  }
}
