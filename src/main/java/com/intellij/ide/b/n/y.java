package com.intellij.ide.b.n;

/** Sends a session message the other way; the work runs through the obfuscator's tables. */
class y {
}
