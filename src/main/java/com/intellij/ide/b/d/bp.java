package com.intellij.ide.b.d;

/** Base of the item registry: its owner and its name. */
public abstract class bp {
  final I0 owner;
  final String name;

  protected bp(I0 owner, String name) {
    this.owner = owner;
    this.name = name;
  }
}
