package com.jetbrains.crypto.loader;

/** A mutable holder of one value, shared with a lambda. */
public class ValueRef<T> {
  public T value;

  public ValueRef(long key, T value) {
    this.value = value;
  }
}
