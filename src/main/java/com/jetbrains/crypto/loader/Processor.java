package com.jetbrains.crypto.loader;

/** A pair of values handed on together (here: a notification's title and text). */
public class Processor<T> {
  public final T first;
  public final T second;

  public Processor(T first, T second) {
    this.first = first;
    this.second = second;
  }
}
