package com.jetbrains.bits;

/** Describes a universal value type by its Java class and tag number. */
public class UniversalType {
  final Class<?> javaClass;
  final int tagNumber;

  UniversalType(Class<?> javaClass, int tagNumber) {
    this.javaClass = javaClass;
    this.tagNumber = tagNumber;
  }
}
