package com.intellij.ide.cipher;

/** A provider entry that DateFormatter keeps; nothing is read from it. */
public class Provider {
}
