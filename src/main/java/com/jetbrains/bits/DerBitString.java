package com.jetbrains.bits;

/** A bit string in its distinguished encoding; the first byte counts the unused bits of the last. */
public class DerBitString extends BitString {
  public DerBitString(byte[] data, boolean check, long key) {
    super((int) (key >>> 32), data, (int) (key << 32 >>> 48), check, (short) (key << 48 >>> 48));
  }
}
