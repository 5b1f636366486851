package com.jetbrains.bits;

/** A bit string in its definite-length encoding; the first byte counts the unused bits of the last. */
public class DlBitString extends BitString {
  public DlBitString(byte[] data, long key, boolean check) {
    super((int) (key >>> 32), data, (int) (key << 32 >>> 48), check, (short) (key << 48 >>> 48));
  }
}
