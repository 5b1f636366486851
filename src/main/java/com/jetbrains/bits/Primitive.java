package com.jetbrains.bits;

/** An encodable value: equality on its bits, and its flipped and inverted copies. */
public abstract class Primitive {
  abstract boolean bitsEqual(Primitive other, long key);

  abstract Primitive deriveFlipped(int offset, int key, short mark);

  abstract Primitive deriveInverted(long key);
}
