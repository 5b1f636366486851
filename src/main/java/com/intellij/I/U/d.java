package com.intellij.I.U;

/** The state of an item's handler (its specification); read through the obfuscator's tables. */
public interface d {
}
