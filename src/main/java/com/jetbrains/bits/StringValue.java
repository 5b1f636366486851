package com.jetbrains.bits;

/** A value that has a hexadecimal text form. */
public interface StringValue {
  String toHexString(long key) throws IllegalAccessException;
}
