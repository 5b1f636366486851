package com.jetbrains.bits;

/** Something that holds a bit string. */
public interface BitStringSource {
}
