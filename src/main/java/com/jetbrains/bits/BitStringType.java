package com.jetbrains.bits;

/** The universal type of bit strings. */
public class BitStringType extends UniversalType {
  public BitStringType(long key, Class<?> javaClass, int tagNumber) {
    super(javaClass, tagNumber);
  }
}
