package com.intellij.ide.b.d;

import com.intellij.ide.b.D;
import com.intellij.ide.b.f;

/** A handler of an item made from its provider. */
public class bt implements f<Object> {
  final D provider;
  final I0 owner;

  public bt(D provider, I0 owner, long key) {
    this.provider = provider;
    this.owner = owner;
  }
}
